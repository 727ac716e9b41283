// Stands in for the game's Dist.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
