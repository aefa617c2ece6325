package com.rennetro.gujratitranslator;

/**
 * A favourite translation, one row of the Favourite table.
 */
public class Ak_Infotech_Favourite {
	private int id;
	private String name;

	public Ak_Infotech_Favourite() {
	}

	public Ak_Infotech_Favourite(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
