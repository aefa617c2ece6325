package com.rennetro.gujratitranslator;

/**
 * A saved translation, one row of the History table.
 */
public class Ak_Infotech_History {
	private int id;
	private String name;

	public Ak_Infotech_History() {
	}

	public Ak_Infotech_History(int id, String name) {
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
