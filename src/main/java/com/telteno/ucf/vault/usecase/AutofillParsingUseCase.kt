package com.telteno.ucf.vault.usecase

import com.telteno.ucf.autofill.engine.AutofillParseConverter
import com.telteno.ucf.autofill.engine.StructureParseConverter

/** Parses autofill requests for the vault's autofill; every request parser shares one. */
class AutofillParsingUseCase(
    private val converter: AutofillParseConverter = StructureParseConverter()
) : AutofillParseConverter by converter
