/*
 * One purchase option shown in a list row. initFields joins the amount, unit, coin name and gold
 * into the display text showword.
 */
package app.evlelin.use;

public class beanzfb {
	/**
	 * Leaves every field null, including showword, which the list row sets as its text.
	 */
	public beanzfb() {

	}

	public beanzfb(String key, String name, String amount, String danweia,
			String coinname, String gameGold,String lpoint) {
		initFields(key, name, amount, danweia, coinname, gameGold,lpoint);
	}

	/**
	 * This is the only constructor that sets bili and gameName; the others leave them null.
	 */
	public beanzfb(String key, String name, String amount, String danweia,
			String coinname, String gameGold,String lpoint,String bili,String gameName) {
		initFields(key, name, amount, danweia, coinname, gameGold,lpoint);
		this.bili = bili;
		this.gameName = gameName;
	}

	private void initFields(String key, String name, String amount,String danweia,
			String coinname,String gameGold,String lpoint) {
		this.key = key;
		this.name = name;
		this.amount = amount;
		this.danweia = danweia;
		this.coinname = coinname;
		this.gameGold = gameGold;
		this.lpoint = lpoint;
		// Plain concatenation with no spaces, so "10", "X", "Gold", "100" gives "10X=Gold100". A
		// null part appears as "null".
		this.showword = amount + danweia + "=" + coinname + gameGold;
	}

	public String lpoint;
	String key;
	public String name;
	public String amount;
	public String danweia;
	public String coinname;
	public String gameGold;
	public String showword;
	public String bili;
	public String gameName;
}
