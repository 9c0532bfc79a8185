/*
 * Reuses UdvadaInfo's screen unchanged. Its instance initializer swaps in its own text before
 * onCreate shows it.
 */
package com.norvora.bawaportal;

/**
 * A short text about the Iranshah fire.
 */
public class UdvadaIranshah extends UdvadaInfo {

	{
		text = "The Iranshah is the oldest of the sacred fires the Parsis brought to India. "
				+ "It has burned in the Atash Behram at Udvada since the eighteenth century, tended "
				+ "day and night by its priests. Only Zoroastrians may enter the temple.";
	}
}
