/*
 * A single constant sent by name as the product type of both login commands.
 */
package com.talvivex.core.executor.gen;

public enum ProductType {
    INETRACKER_ANDROID
}
