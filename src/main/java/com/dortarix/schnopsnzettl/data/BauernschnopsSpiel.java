/*
 * Holds one Bauernschnopsn game kind as an ID, a display name, a short label, a point value and an
 * active flag, with plain get and set pairs; the second constructor takes every field as text, as
 * in a table row.
 */
package com.dortarix.schnopsnzettl.data;

public class BauernschnopsSpiel {
	boolean	bActive		= true;
	String	strID		= "";
	String	strName;
	String	strKZ;
	int		wert		= 0;

	public BauernschnopsSpiel(String pID, String pName, String pKZ, int pWert, boolean pActive) {
		strID = pID;
		strName = pName;
		strKZ = pKZ;
		wert = pWert;
		bActive = pActive;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for text that is not a whole number, and only
	 * exactly "1" makes the entry active; "true" or "0" both give false.
	 */
	public BauernschnopsSpiel(String pID, String pName, String pKZ, String pWert, String pActive) {
		strID = pID;
		strName = pName;
		strKZ = pKZ;
		wert = Integer.parseInt(pWert);
		if ("1".equals(pActive)) {
			bActive = true;
		}
		else {
			bActive = false;
		}
	}

	public boolean isbActive() {
		return bActive;
	}

	public void setbActive(boolean bActive) {
		this.bActive = bActive;
	}

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getStrKZ() {
		return strKZ;
	}

	public void setStrKZ(String strKZ) {
		this.strKZ = strKZ;
	}

	public int getWert() {
		return wert;
	}

	/**
	 * The value as decimal text, which ConfigData puts into the stored game string.
	 */
	public String getStrWert() {
		return String.valueOf(wert);
	}

	public void setWert(int wert) {
		this.wert = wert;
	}

}
