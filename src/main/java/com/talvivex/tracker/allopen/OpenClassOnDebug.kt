package com.talvivex.tracker.allopen

/**
 * Marks a class that a debug build opens (kotlin-allopen) so tests can subclass it. Release
 * builds leave the class final.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class OpenClassOnDebug
