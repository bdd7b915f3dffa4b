package com.supersonicads.sdk.data;

/**
 * Part of the Supersonic ad SDK stand-in (see SSAPublisher): how many rewarded video units are
 * ready.
 */
public class AdUnitsReady {
	private final String numOfAdUnits;

	public AdUnitsReady(String numOfAdUnits) {
		this.numOfAdUnits = numOfAdUnits;
	}

	public String getNumOfAdUnits() {
		return numOfAdUnits;
	}
}
