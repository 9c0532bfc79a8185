package com.norvora.bawaportal;

/**
 * Lists UdvadaHistoryViewer's sections; tapping one opens it by its index.
 */
public class UdvadaHistory extends Prayers {

	{
		names = new UdvadaHistoryViewer().h_list;
		viewer = UdvadaHistoryViewer.class;
		extra = "history";
	}
}
