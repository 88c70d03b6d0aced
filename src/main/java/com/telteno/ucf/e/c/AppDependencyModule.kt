/*
 * Binds each of thirty-nine component types to its definition object inside a Koin Module, so that
 * later lookups by type can build instances. The object is a plain function of a Module, so
 * calling it, or passing it where a Module.() -> Unit declaration is expected, adds all bindings
 * to that module in one pass. The definitions are only stored here and none runs until a component
 * is requested from the container, so their order at registration time does not matter.
 */
package com.telteno.ucf.e.c

import com.telteno.ucf.core.components.AccessibilityEventHandler
import com.telteno.ucf.e.d.AccountBehaviorAlertCategory
import com.telteno.ucf.e.d.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.telteno.ucf.e.d.AccountBehaviorAlertCategoryHackedAccountSelfPost
import com.telteno.ucf.e.d.AccountBehaviorAlertCategoryRiskyImageChange
import com.telteno.ucf.e.d.AccountBehaviorAlertCategoryRiskyNameChange
import com.telteno.ucf.e.d.ActivatedDevice
import com.telteno.ucf.core.components.CallbackSetter
import com.telteno.ucf.core.components.CreateHandler
import com.telteno.ucf.core.components.CurrentDeviceChecker
import com.telteno.ucf.core.components.DefaultCopier
import com.telteno.ucf.core.components.DestroyHandler
import com.telteno.ucf.core.components.DeviceUuidProvider
import com.telteno.ucf.core.components.DisableRequestHandler
import com.telteno.ucf.core.components.DisabledHandler
import com.telteno.ucf.core.components.Disabler
import com.telteno.ucf.core.components.EqualityChecker
import com.telteno.ucf.core.components.FifthComponent
import com.telteno.ucf.core.components.FirstComponent
import com.telteno.ucf.core.components.FourthComponent
import com.telteno.ucf.e.d.FsAccessibilityService
import com.telteno.ucf.core.components.GlobalBackAction
import com.telteno.ucf.core.components.GlobalHomeAction
import com.telteno.ucf.core.components.Hasher
import com.telteno.ucf.core.components.IdProvider
import com.telteno.ucf.core.components.InterruptHandler
import com.telteno.ucf.core.components.LicenseUuidProvider
import com.telteno.ucf.core.components.NameProvider
import com.telteno.ucf.core.components.NodeClicker
import com.telteno.ucf.e.d.OnDeviceAdminActionReceiver
import com.telteno.ucf.core.components.PasswordChangeHandler
import com.telteno.ucf.core.components.RetainedAppVisibilityChecker
import com.telteno.ucf.core.components.ServiceConnectionHandler
import com.telteno.ucf.core.components.ServiceInfoSetter
import com.telteno.ucf.core.components.SplitScreen
import com.telteno.ucf.core.components.StringFormatter
import com.telteno.ucf.core.components.ValueProvider
import com.telteno.ucf.core.components.ViewContainmentChecker
import com.telteno.ucf.core.components.WindowInteractivityChecker

import org.koin.core.module.Module

/**
 *  A Koin module that registers the SDK components as factories; only the
 *  service connection handler is registered as a singleton.
 */
internal object AppDependencyModule : Function1<Module, Unit> {
    /**
     * Each binding is keyed by its type argument, not by its definition object, and every type
     * below appears once. Registering the same type twice in one container leaves the outcome to
     * Koin's override setting.
     */
    override fun invoke(module: Module) {
        // With factory, each request for SplitScreen runs SplitScreenFactory anew, so callers
        // never share an instance. The same holds for every factory line below.
        module.factory<SplitScreen>(definition = SplitScreenFactory)
        module.factory<StringFormatter>(definition = ToStringFactory)
        module.factory<Hasher>(definition = HashFactory)
        // The type argument fixes what the definition must return: the object passed here has to
        // produce an FsAccessibilityService, and a definition with any other result type fails at
        // compile time.
        module.factory<FsAccessibilityService>(definition = AccessibilityServiceFactory)
        module.factory<IdProvider>(definition = IdFactory)
        module.factory<ValueProvider>(definition = ValuesFactory)
        module.factory<FourthComponent>(definition = Component4Factory)
        module.factory<DefaultCopier>(definition = CopyDefaultFactory)
        module.factory<ActivatedDevice>(definition = ActivatedDeviceFactory)
        module.factory<DeviceUuidProvider>(definition = DeviceUuidsFactory)
        module.factory<FirstComponent>(definition = Component1Factory)
        module.factory<OnDeviceAdminActionReceiver>(definition = OnDeviceAdminActionReceiverFactory)
        module.factory<LicenseUuidProvider>(definition = LicenseUuidFactory)
        module.factory<EqualityChecker>(definition = EqualsFactory)
        module.factory<DisabledHandler>(definition = OnDisabledFactory)
        module.factory<GlobalHomeAction>(definition = GlobalHomeActionFactory)
        module.factory<CallbackSetter>(definition = SetCallbackFactory)
        module.factory<ViewContainmentChecker>(definition = ContainedInViewFactory)
        module.factory<GlobalBackAction>(definition = GlobalBackActionFactory)
        module.factory<InterruptHandler>(definition = InterruptFactory)
        module.factory<Disabler>(definition = DisableFactory)
        // The four AccountBehaviorAlertCategory subtypes and the base type bound further down are
        // separate keys. A request for the base type therefore calls AlertCategoryFactory, never
        // one of the subtype definitions.
        module.factory<AccountBehaviorAlertCategoryRiskyImageChange>(definition = RiskyImageChangeFactory)
        module.factory<CreateHandler>(definition = OnCreateFactory)
        module.factory<DestroyHandler>(definition = OnDestroyFactory)
        module.factory<AccountBehaviorAlertCategoryHackedAccountIncomingPost>(definition = IncomingPostFactory)
        module.factory<WindowInteractivityChecker>(definition = WindowInteractiveFactory)
        module.factory<AccountBehaviorAlertCategory>(definition = AlertCategoryFactory)
        // A single binding builds its instance on the first request and returns that same object
        // for every later request in the container. Any state the ServiceConnectionHandler holds
        // is therefore shared by all its users. Turning this into a factory would give each caller
        // a fresh, unshared handler.
        module.single<ServiceConnectionHandler>(definition = ServiceConnectedFactory)
        module.factory<RetainedAppVisibilityChecker>(definition = RetainedAppVisibleFactory)
        module.factory<NameProvider>(definition = NameFactory)
        module.factory<NodeClicker>(definition = ClickNodeFactory)
        module.factory<ServiceInfoSetter>(definition = ServiceInfosFactory)
        module.factory<AccessibilityEventHandler>(definition = AccessibilityEventFactory)
        module.factory<FifthComponent>(definition = Component5Factory)
        module.factory<AccountBehaviorAlertCategoryHackedAccountSelfPost>(definition = HackedAccountSelfPostFactory)
        module.factory<AccountBehaviorAlertCategoryRiskyNameChange>(definition = RiskyNameChangeFactory)
        module.factory<CurrentDeviceChecker>(definition = CurrentDeviceFactory)
        module.factory<PasswordChangeHandler>(definition = PasswordChangedFactory)
        // DisableRequestHandler is mapped to DeviceFactory here, and lookup uses only the type
        // argument, so the definition's name plays no part in resolution.
        module.factory<DisableRequestHandler>(definition = DeviceFactory)
    }

}
