/*
 * Declares the client parameter types the app handles and registers how each one is built and
 * executed. register() maps each TYPE name to a model supplier and a command supplier in
 * ClientParameterManager. A model supplier reads the raw JSON object with Gson into a parameter
 * class and then converts it into a model. A command supplier wraps that model in a command. All
 * but one of the types use the neon pair, and dataForPage uses the page pair. Finally, register()
 * installs the app executor on the shared ClientParameterCommandExecuter so that executeForResult
 * requests reach it.
 */
package com.pelvatix.neon.commands.clientparams

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommandExecuter
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameter
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterCommand
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterConverter
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.commands.clientparams.page.PageClientParameter
import com.pelvatix.neon.commands.clientparams.page.PageClientParameterCommand
import com.pelvatix.neon.commands.clientparams.page.PageClientParameterConverter
import com.pelvatix.neon.commands.clientparams.page.PageClientParameterModel
import com.cybemex.hss.myverizon.atomic.ClientParameterManager
import com.cybemex.hss.myverizon.atomic.RequestedClientParametersFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RequestedClientParametersModelFactory
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

object AppClientParametersRegistry {

    /**
     * Constant names double as registration keys through toString(), so TYPE.vpnInfo registers as
     * "vpnInfo". Renaming a constant changes the key that incoming types must match, and the
     * executor compares the names upper-cased.
     */
    enum class TYPE {
        idSecure, idSecureSecurityNews, dataForPage, dgSecure, networkInfo, wifiScan, secureVPN,
        socialMediaMonitoring,darkWebMonitoring, safeBrowsing, malwareScan, vpnInfo, formValues, alertsCenter,
        personalDataCleanUp, homePage,
        welcome, servicesPage, infra,
        compareSubscriptions, moreSettings, notification, deviceInfo,  asurionChat, selfAssessment, callFilter,
        knowledgeHub
    }


    /**
     * Registers every TYPE constant, then installs the app executor; the executor registration
     * comes last, after all the type mappings.
     */
    fun register() {
        // ClientParameterManager is used directly as the registry that the helper below extends.
        val registry = ClientParameterManager
        registry.registerNeonClientParameter(
            TYPE.idSecure.toString(),
            NeonClientParameterModelSupplier(),
        )
        registry.registerNeonClientParameter(
            TYPE.idSecureSecurityNews.toString(), NeonClientParameterModelSupplier(),
            )


        // dataForPage is registered with the page model supplier and page command supplier instead
        // of the neon pair.
        registry.registerClientParameter(
            TYPE.dataForPage.toString(),
            PageClientParameterModelSupplier(),
            PageClientParameterCommandSupplier()
        )
        registry.registerNeonClientParameter(
            TYPE.dgSecure.toString(), NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.wifiScan.toString(), NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.secureVPN.toString(), NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.alertsCenter.toString(), NeonClientParameterModelSupplier(),
            )


        registry.registerNeonClientParameter(
            TYPE.networkInfo.toString(),
            NeonClientParameterModelSupplier(),
            )


        registry.registerNeonClientParameter(
            TYPE.socialMediaMonitoring.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.darkWebMonitoring.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.safeBrowsing.toString(),
            NeonClientParameterModelSupplier(),
            )

        //for notification key
        registry.registerNeonClientParameter(
            TYPE.notification.toString(),
            NeonClientParameterModelSupplier(),
            )

        registry.registerNeonClientParameter(
            TYPE.welcome.toString(),
            NeonClientParameterModelSupplier(),
        )


        registry.registerNeonClientParameter(
            TYPE.malwareScan.toString(),
            NeonClientParameterModelSupplier(),
            )

        registry.registerNeonClientParameter(
            TYPE.vpnInfo.toString(),
            NeonClientParameterModelSupplier(),
            )



        registry.registerNeonClientParameter(
            TYPE.formValues.toString(),
            NeonClientParameterModelSupplier(),
            )


        registry.registerNeonClientParameter(
            TYPE.personalDataCleanUp.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.homePage.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.servicesPage.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.infra.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.selfAssessment.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.knowledgeHub.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.callFilter.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.compareSubscriptions.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.moreSettings.toString(),
            NeonClientParameterModelSupplier(),
            )
        registry.registerNeonClientParameter(
            TYPE.deviceInfo.toString(),
            NeonClientParameterModelSupplier(),
        )

        // Spells out the same neon model and command suppliers that registerNeonClientParameter
        // would add.
        registry.registerClientParameter(
            TYPE.asurionChat.toString(),
            NeonClientParameterModelSupplier(),
            NeonClientParameterCommandSupplier()
        )


        registry.registerNeonClientParameter(TYPE.knowledgeHub.toString(),
            NeonClientParameterModelSupplier())

        // Installs APPClientParameterCommandExecuterImpl, obtained through getInstance with a null
        // Context, on the shared executor instance.
        ClientParameterCommandExecuter.instance
            .registerClientParameterCommand(APPClientParameterCommandExecuterImpl.getInstance(null))
    }

    /**
     * Registers a type served by the neon model and the neon client parameter command.
     */
    private fun ClientParameterManager.registerNeonClientParameter(
        name: String,
        supplier: NeonClientParameterModelSupplier
    ) {
        // Only the model supplier comes from the caller; a new neon command supplier is created
        // for each registration.
        registerClientParameter(name, supplier, NeonClientParameterCommandSupplier())
    }

    /**
     * Builds a neon model from a JSON object: Gson maps it onto NeonClientParameter, and
     * NeonClientParameterConverter turns that into the model. Both a new Gson and a new converter
     * are created on each call.
     */
    class NeonClientParameterModelSupplier()
        :RequestedClientParametersModelFactory.ClientParameterModelSupplier<NeonClientParameterModel> {
        override fun get(moleculeObject: JsonObject): NeonClientParameterModel {
            return NeonClientParameterConverter().convert(
                Gson().fromJson(moleculeObject, NeonClientParameter::class.java)
            )
        }
    }


    /**
     * Builds a page model in the same two steps, through PageClientParameter and
     * PageClientParameterConverter.
     */
    class PageClientParameterModelSupplier() : RequestedClientParametersModelFactory.ClientParameterModelSupplier<PageClientParameterModel> {
        override fun get(moleculeObject: JsonObject): PageClientParameterModel {
            return PageClientParameterConverter().convert(
                Gson().fromJson(moleculeObject, PageClientParameter::class.java)
            )
        }
    }

    /**
     * Wraps whatever model it is given in a PageClientParameterCommand; the model's concrete type
     * is not checked here.
     */
    class PageClientParameterCommandSupplier() : RequestedClientParametersFactory.RequestedClientParameterSupplier<PageClientParameterCommand> {
        override fun get(model: ClientParameterModel): PageClientParameterCommand {
            return PageClientParameterCommand(model)
        }

    }

    /**
     * Wraps any given model in a NeonClientParameterCommand, the same construction the executor
     * uses for its local branches.
     */
    class NeonClientParameterCommandSupplier() : RequestedClientParametersFactory.RequestedClientParameterSupplier<NeonClientParameterCommand> {
        override fun get(model: ClientParameterModel): NeonClientParameterCommand {
            return NeonClientParameterCommand(model)
        }

    }

}
