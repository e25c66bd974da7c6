/*
 * Holds the labels, names and stands of up to three players plus a start value in plain get and
 * set pairs. Its static getGegner maps player 1 to 0 and any other number to 1, and
 * SchnopsnVerwalter uses it to find the opponent in two-player games.
 */
package com.dortarix.schnopsnzettl.logic;

public class ZettlLogic {
	
	String player0;
	String player1;
	String player2;
	
	String plname0;
	String plname1;
	String plname2;

	int stand0;
	int stand1;
	int stand2;

	int startwert;
	
	public String getPlname1() {
		return plname1;
	}

	public void setPlname1(String plname1) {
		this.plname1 = plname1;
	}

	public String getPlname2() {
		return plname2;
	}

	public void setPlname2(String plname2) {
		this.plname2 = plname2;
	}

	public String getPlname0() {
		return plname0;
	}

	public void setPlname0(String plname0) {
		this.plname0 = plname0;
	}

	public String getPlayer1() {
		return player1;
	}

	public void setPlayer1(String player1) {
		this.player1 = player1;
	}

	public String getPlayer2() {
		return player2;
	}

	public void setPlayer2(String player2) {
		this.player2 = player2;
	}

	public String getPlayer0() {
		return player0;
	}

	public void setPlayer0(String player0) {
		this.player0 = player0;
	}

	public int getStand1() {
		return stand1;
	}

	public void setStand1(int stand1) {
		this.stand1 = stand1;
	}

	public int getStand2() {
		return stand2;
	}

	public void setStand2(int stand2) {
		this.stand2 = stand2;
	}

	public int getStand0() {
		return stand0;
	}

	public void setStand0(int stand0) {
		this.stand0 = stand0;
	}

	public int getStartwert() {
		return startwert;
	}

	public void setStartwert(int startwert) {
		this.startwert = startwert;
	}

	/**
	 * Example: getGegner(0) and getGegner(2) both return 1; only 1 returns 0.
	 */
	public static int getGegner(int player) {
		return (player == 1 ? 0 : 1);
	}
}
