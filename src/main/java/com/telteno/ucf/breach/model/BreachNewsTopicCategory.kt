package com.telteno.ucf.breach.model

/**
 * @property name The name of the category.
 */
class BreachNewsTopicCategory(private val name: String) {
    /**
     * @return The name of the category.
     */
    fun name() = name

    /**
     * Equality and hash depend only on name, so two categories with the same name collapse in sets
     * and map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreachNewsTopicCategory) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "BreachNewsTopicCategory(name=$name)"
    }
}
