/*
 * Keeps the score sheet of the three-player mode: each player's countdown stand, which starts at
 * 24, plus bummerl, schneider and retour-schneider counts, and the list of game kinds built from
 * BAUERNSPIEL. zaehle takes points from one player and loose takes them from all the others; when
 * a stand reaches 0, the opponent picked by getBSGegner, and any tied secondLooser, receives
 * bummerl. init clears the running totals, initSpiel starts a new round, and setTyp switches the
 * mode that getBSGegner and the retour rule depend on. ConfigData reads and writes the game kinds
 * through setSpiel and getIteratorBauern.
 */
package com.dortarix.schnopsnzettl.logic;

import com.dortarix.schnopsnzettl.Schnopsnzettl;
import com.dortarix.schnopsnzettl.Schnopsnzettl.SchnopsnTypenDef;
import com.dortarix.schnopsnzettl.data.BauernschnopsSpiel;

import java.util.Iterator;
import java.util.Stack;

public class BauernschnopsnVerwalter {

	/**
	 * Each row is ID, name, short label, value and active flag, passed to the string constructor
	 * in that column order, where "1" means active.
	 */
	public static final String[][]				BAUERNSPIEL	=
																{ { "FECHTER", "Fechter", "Fechter", "5", "1" },
										{ "SCHNOPSER", "Schnopser", "Schnopser", "6", "1" },
										{ "ASSFECHTER", "Assfechter", "Ass-Fecht", "7", "1" },
										{ "PLAUDERER", "Plauderer", "Plauderer", "8", "1" },
										{ "GANG", "Gang", "Gang", "9", "1" },
										{ "10ER-LOCH", "10er-Loch", "10er", "10", "1" },
										{ "ASSPLAUDERER", "Ass-Plauderer", "Ass-Plaud", "11", "1" },
										{ "KONTRASCHNOPSER", "Kontra Schnopser", "Kontra-Schn", "12", "1" },
										{ "BAUERNSCHNOPSER", "Bauernschnopser", "Bauern", "12", "1" },
										{ "FARBRINGERL", "Farbnringerl", "Farb-O", "18", "1" },
										{ "KONTRABAUERN", "Kontra Bauernschnopsa", "Kontra-Bauern", "24", "1" },
						{ "HERRENRINGERL", "Herrenringerl", "Herrn-O", "24", "1" }						};

	/**
	 * In BAUERNSCHNOPSN mode the opponent is a fixed swap of player 0 and 1 and the retour rule
	 * applies; any other mode picks the player with the highest stand.
	 */
	Schnopsnzettl.SchnopsnTypenDef				spielTyp	= SchnopsnTypenDef.BAUERNSCHNOPSN;
	Stack<BauernschnopsSpiel>					stSpiele	= new Stack<BauernschnopsSpiel>();
	int											stand[];
	int											bummerl[];
	int											schneider[];
	boolean										retour[];
	int											retoursch[];
	/**
	 * -1 means there is no second player to score; getBSGegner sets it on a tie outside
	 * BAUERNSCHNOPSN mode and initSpiel resets it.
	 */
	int											secondLooser= -1;

	/**
	 * The game kinds are added before the arrays exist, and the arrays must be allocated before
	 * init and initSpiel write to them.
	 */
	public BauernschnopsnVerwalter() {
		for (int i = 0; i < BAUERNSPIEL.length; i++) {
			BauernschnopsSpiel sp = new BauernschnopsSpiel(BAUERNSPIEL[i][0], BAUERNSPIEL[i][1], BAUERNSPIEL[i][2], BAUERNSPIEL[i][3], BAUERNSPIEL[i][4]);
			addSpiel(sp);
		}
		stand = new int[3];
		bummerl = new int[3];
		schneider = new int[3];
		retoursch = new int[3];
		retour = new boolean[3];
		init();
		initSpiel();
	}

	/**
	 * Leaves the stands alone; initSpiel resets them.
	 */
	public void init() {
		bummerl[0] = 0;
		bummerl[1] = 0;
		bummerl[2] = 0;
		schneider[0] = 0;
		schneider[1] = 0;
		schneider[2] = 0;
		retour[0] = true;
		retour[1] = true;
		retour[2] = true;

		retoursch[0] = 0;
		retoursch[1] = 0;
		retoursch[2] = 0;
	}

	public void initSpiel() {
		stand[0] = 24;
		stand[1] = 24;
		stand[2] = 24;

		secondLooser = -1;

		retour[0] = true;
		retour[1] = true;
		retour[2] = true;
	}

	public void setWerte(int pplayer, int pstand, int pbummerl, int pschneider, int pretour) {
		stand[pplayer] = pstand;
		bummerl[pplayer] = pbummerl;
		schneider[pplayer] = pschneider;
		retoursch[pplayer] = pretour;
	}

	public void addSpiel(BauernschnopsSpiel sp) {
		stSpiele.add(sp);
	}

	/**
	 * Clears the totals but not the current stands.
	 */
	public void setTyp(SchnopsnTypenDef pTyp) {
		init();
		spielTyp = pTyp;
	}

	/**
	 * The first entry with a matching ID wins; an unknown ID gives 0.
	 */
	public int getWert(String pID) {
		int wert = 0;
		Iterator<BauernschnopsSpiel> it = stSpiele.iterator();
		while (it.hasNext()) {
			BauernschnopsSpiel satz = it.next();
			if (satz.getStrID().compareTo(pID) == 0) {
				wert = satz.getWert();
				break;
			}
		}
		return wert;
	}

	/**
	 * Returns the shared entry itself, or null for an unknown ID.
	 */
	public BauernschnopsSpiel getSpiel(String pID) {
		Iterator<BauernschnopsSpiel> it = stSpiele.iterator();
		while (it.hasNext()) {
			BauernschnopsSpiel spiel = it.next();
			if (spiel.getStrID().compareTo(pID) == 0) {
				return spiel;
			}
		}
		return null;
	}

	public void setSpiel(String pID, String pWert, String pKurz, String pAktiv) {
		int ival = Integer.parseInt(pWert);
		boolean bAktiv = false;

		// Only "true" in any letter case activates the game, unlike the constructor, which expects
		// "1".
		if (pAktiv.compareToIgnoreCase("true") == 0) {
			bAktiv = true;
		}
		setSpiel(pID, ival, pKurz, bAktiv);
	}

	/**
	 * The display name is never changed here, and an unknown ID is silently ignored.
	 */
	public void setSpiel(String pID, int pWert, String pKurz, boolean pAktiv) {
		Iterator<BauernschnopsSpiel> it = stSpiele.iterator();
		while (it.hasNext()) {
			BauernschnopsSpiel satz = it.next();
			if (satz.getStrID().compareTo(pID) == 0) {
				satz.setbActive(pAktiv);
				satz.setStrKZ(pKurz);
				satz.setWert(pWert);
				break;
			}
		}
	}

	public Iterator<BauernschnopsSpiel> getIteratorBauern() {
		return stSpiele.iterator();
	}

	/**
	 * Returns 0 when the stand stays above 0, 1 for a plain bummerl, 2 for schneider and 3 for
	 * retour schneider.
	 */
	public int zaehle(int zahl, int player) {
		int i = 1;
		stand[player] -= zahl;
		// getBSGegner runs after the subtraction, so outside BAUERNSCHNOPSN mode it already sees
		// this player's new stand.
		int vgegner = getBSGegner(player);
		if (spielTyp == SchnopsnTypenDef.BAUERNSCHNOPSN) {
			// The player keeps retour only while every one of their counts happens with the
			// opponent at 1, and the opponent loses retour once their own stand leaves 24.
			if (stand[vgegner] != 1) {
				retour[player] = false;
			}
			if (stand[vgegner] != 24) {
				retour[vgegner] = false;
			}
		}
		if (stand[player] <= 0) {
			stand[player] = 0;
			bummerl[vgegner]++;
			if (secondLooser != -1) {
				bummerl[secondLooser]++;
			}
			// Example: if the opponent is still at 24 when the player reaches 0, the opponent gets
			// 1 + 1 = 2 bummerl and one schneider, and the method returns 2.
			if (stand[vgegner] == 24) {
				bummerl[vgegner]++;
				schneider[vgegner]++;
				if (secondLooser != -1) {
					bummerl[secondLooser]++;
					schneider[secondLooser]++;
				}
				i = 2;
			}
			else {
				if (spielTyp == SchnopsnTypenDef.BAUERNSCHNOPSN) {
					// With retour the opponent gets 1 + 3 = 4 bummerl and one retour schneider,
					// and the method returns 3.
					if (retour[player] == true) {
						bummerl[vgegner] += 3;
						retoursch[vgegner]++;
						if (secondLooser != -1) {
							bummerl[secondLooser] += 3;
							retoursch[secondLooser]++;
						}
						i = 3;
					}
				}

			}
		}
		else {
			i = 0;
		}

		return i;
	}

	/**
	 * Every player except the given one loses zahl; if any of them reaches 0, the result is 1 or 2
	 * as in zaehle, but no retour is checked, and 0 means no one finished.
	 */
	public int loose(int zahl, int player) {
		int i = 0;
		boolean fertig = false;
		for (int i1 = 0; i1 < 3; i1++) {
			if (i1 != player) {
				stand[i1] -= zahl;
				if (stand[i1] <= 0) {
					fertig = true;
					stand[i1] = 0;
				}
			}
		}
		if (fertig) {
			int vgegner = getBSGegner(player);
			bummerl[vgegner]++;
			if (secondLooser != -1) {
				bummerl[secondLooser]++;
			}
			if (stand[vgegner] == 24) {
				bummerl[vgegner]++;
				schneider[vgegner]++;
				if (secondLooser != -1) {
					bummerl[secondLooser]++;
					schneider[secondLooser]++;
				}
				i = 2;
			}
			else {
				i = 1;
			}
		}
		return i;
	}

	public String getStand4Anzeige(int pl) {
		return String.valueOf(stand[pl]);
	}

	public String getBummerl(int pl) {
		return String.valueOf(bummerl[pl]);
	}

	public String getSchneider(int pl) {
		return String.valueOf(schneider[pl]);
	}

	/**
	 * Two player mode simply swaps 0 and 1; player 2 maps to 1.
	 */
	public int getBSGegner(int player) {
		// Outside BAUERNSCHNOPSN mode the player argument is ignored, and the call also overwrites
		// secondLooser as a side effect.
		int i = 1;

		if (spielTyp == SchnopsnTypenDef.BAUERNSCHNOPSN) {

			if (player == 1) {
				i = 0;
			}
		}
		else {
			// opponent is the player with the highest score; a tie marks a second one
			int vWert = 0;
			int vPl = 0;
			// Example: stands {10, 15, 15} give 1, with secondLooser set to 2; a later, higher
			// stand resets secondLooser to -1.
			for (int i1 = 0; i1 < 3; i1++) {
				if (stand[i1] > vWert) {
					secondLooser = -1;
					vWert = stand[i1];
					vPl = i1;
				}
				else {
					if (stand[i1] == vWert) {
						secondLooser = i1;
					}
				}
			}
			i = vPl;
		}

		return i;
	}

	public String getRetourschneider(int player) {
		return String.valueOf(retoursch[player]);
	}

	public int getiStand(int pl) {
		return stand[pl];
	}

	public int getiBummerl(int pl) {
		return bummerl[pl];
	}

	public int getiSchneider(int pl) {
		return schneider[pl];
	}

	public int getiRetourschneider(int player) {
		return retoursch[player];
	}
}
