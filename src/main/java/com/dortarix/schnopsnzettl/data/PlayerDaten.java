package com.dortarix.schnopsnzettl.data;

/**
 * Values of one player as the correction screen hands them back to a score sheet.
 */
public class PlayerDaten {
	String	name;
	/**
	 * The counters start at 0, so any the correction screen leaves unset come back as 0; name
	 * stays null until set.
	 */
	int		stand		= 0;
	int		bummerl		= 0;
	int		schneider	= 0;
	int		retour		= 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStand() {
		return stand;
	}

	public void setStand(int stand) {
		this.stand = stand;
	}

	public int getBummerl() {
		return bummerl;
	}

	public void setBummerl(int bummerl) {
		this.bummerl = bummerl;
	}

	public int getSchneider() {
		return schneider;
	}

	public void setSchneider(int schneider) {
		this.schneider = schneider;
	}

	public int getRetour() {
		return retour;
	}

	public void setRetour(int retour) {
		this.retour = retour;
	}

}
