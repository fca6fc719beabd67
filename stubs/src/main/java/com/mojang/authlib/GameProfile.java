// Stand-in for Mojang's authlib (stubs/): a player profile with its properties (a skull's texture).
package com.mojang.authlib;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.properties.Property;

public class GameProfile {

	private final UUID id;
	private final String nome;
	private final Map<String, Property> propriedades = new HashMap<>();

	public GameProfile(UUID id, String nome) {
		this.id = id;
		this.nome = nome;
	}

	public Map<String, Property> getProperties() {
		return propriedades;
	}
}
