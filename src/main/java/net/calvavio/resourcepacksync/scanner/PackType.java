/*
 * Result of inspecting one entry; BOTH means assets and data.
 */
package net.calvavio.resourcepacksync.scanner;

public enum PackType {
    RESOURCE,
    DATAPACK,
    BOTH,
    UNKNOWN
}
