/*
 * Gson writes these by constant name, so the body holds "hu", "sr" or "en".
 */
package com.talvivex.core.executor.gen;

public enum Language {
    hu, sr, en
}
