package com.zenrivio.cards;

/**
 * A card that a screen shows (a feature summary with its actions).
 */
public interface Card {
}
