/*
 * Recipe whose name is whatever the constructor received, null included; Recipe's constants are
 * built from it.
 */
package com.minonia.salt.recipe;

public class ConcreteRecipe implements Recipe {

    private String name;

    public ConcreteRecipe(String name){
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
