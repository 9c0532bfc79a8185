package com.norvora.bawaportal;

/**
 * A short text about trains to Udvada.
 */
public class TrainInfo extends UdvadaInfo {

	{
		text = "Udvada station lies on the Mumbai to Surat line of the Western Railway. "
				+ "Local and passenger trains stop there; faster trains stop at Vapi or Valsad, "
				+ "a short drive away. The Atash Behram is a few kilometres from the station.";
	}
}
