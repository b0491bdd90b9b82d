/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.lorlerex.cyta_football.util.fragments;

public class GameDetailsFragment {
}
