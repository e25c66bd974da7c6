/*
 * Keeps the score sheet of two-player Schnopsn: each stand starts at 7 per round, and the bummerl,
 * schneider and retour-schneider counts run across rounds until init clears them. zaehle takes
 * points from one player and finds the opponent with ZettlLogic.getGegner. When a stand reaches 0,
 * the opponent gets 1 bummerl, 2 with a schneider if still at 7, or 4 with a retour schneider.
 */
package com.dortarix.schnopsnzettl.logic;

public class SchnopsnVerwalter {

	int											stand[];
	int											bummerl[];
	int											schneider[];
	boolean										retour[];
	int											retoursch[];

	public SchnopsnVerwalter() {
		stand = new int[2];
		bummerl = new int[2];
		schneider = new int[2];
		retoursch = new int[2];
		retour = new boolean[2];
		init();
		initSpiel();
	}

	public void init() {
		bummerl[0] = 0;
		bummerl[1] = 0;
		schneider[0] = 0;
		schneider[1] = 0;

		retoursch[0] = 0;
		retoursch[1] = 0;
	}

	public void initSpiel() {
		stand[0] = 7;
		stand[1] = 7;

		retour[0] = true;
		retour[1] = true;
	}

	public void setWerte(int pplayer, int pstand, int pbummerl, int pschneider, int pretour) {
		stand[pplayer] = pstand;
		bummerl[pplayer] = pbummerl;
		schneider[pplayer] = pschneider;
		retoursch[pplayer] = pretour;
	}

	/**
	 * Example: with both at 7, player 0 counts 7, reaches 0 while player 1 is still at 7, so
	 * bummerl[1] rises by 2, schneider[1] by 1, and the method returns 2.
	 */
	public int zaehle(int zahl, int player) {
		int i = 1;
		stand[player] -= zahl;
		if (stand[ZettlLogic.getGegner(player)] != 1) {
			retour[player] = false;
		}
		if (stand[ZettlLogic.getGegner(player)] != 7) {
			retour[ZettlLogic.getGegner(player)] = false;
		}

		if (stand[player] <= 0) {
			stand[player] = 0;
			bummerl[ZettlLogic.getGegner(player)]++;
			if (stand[ZettlLogic.getGegner(player)] == 7) {
				bummerl[ZettlLogic.getGegner(player)]++;
				schneider[ZettlLogic.getGegner(player)]++;
				i = 2;
			}
			else {
				if (retour[player] == true) {
					bummerl[ZettlLogic.getGegner(player)] += 3;
					retoursch[ZettlLogic.getGegner(player)]++;
					// Only the retour outcome resets the round here; the other outcomes leave the
					// zero stand for the caller.
					initSpiel();
					i = 3;
				}
			}
		}
		else {
			i = 0;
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

	public String getRetourSchneider(int pl) {
		return String.valueOf(retoursch[pl]);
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

	public int getiRetourSchneider(int pl) {
		return retoursch[pl];
	}

}
