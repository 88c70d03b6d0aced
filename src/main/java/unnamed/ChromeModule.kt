/*
 * Exposes one Koin module whose contents come wholly from KoinModuleConfigurer.definitions.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

val chromeModule: Module = module(moduleDeclaration = KoinModuleConfigurer.definitions)
