// Stand-in for Mojang's authlib (stubs/): a named property of a profile.
package com.mojang.authlib.properties;

public class Property {

	private final String nome;
	private final String valor;

	public Property(String nome, String valor) {
		this.nome = nome;
		this.valor = valor;
	}
}
