/*
 * Carries the scanner's three classified lists to the movers and log.
 */
package net.calvavio.resourcepacksync.scanner;

import java.io.File;
import java.util.List;

public record ScanResult(
    List<File> resourcePacks,
    List<File> dataPacks,
    List<File> hybridPacks
) {}
