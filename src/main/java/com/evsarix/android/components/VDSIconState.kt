package com.evsarix.android.components

/**
 * VDS Icon States
 */
enum class VDSIconState {
    /**
     * Declaration order sets ordinal; reordering changes any ordinal-based lookup.
     */
    Default,   // Estado padrão
    Hover,     // Estado hover  
    Active,    // Estado ativo/pressionado
    Disabled   // Estado desabilitado
}
