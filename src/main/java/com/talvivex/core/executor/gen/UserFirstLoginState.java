/*
 * Gson maps the reply's state by constant name; a name outside these four gives null.
 */
package com.talvivex.core.executor.gen;

public enum UserFirstLoginState {
    FIRST_LOGIN, CODE_EXPIRED, BAD_CODE, ALREADY_REGISTRED
}
