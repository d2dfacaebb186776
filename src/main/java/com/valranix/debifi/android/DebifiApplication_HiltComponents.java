/*
 * Defines the dependency-injection component tree for the application, with a singleton root and
 * child components for retained activity state, services, activities, view models, fragments,
 * plain views and views inside fragments. Each parent reaches a child through a small builder
 * module. The module's subcomponents attribute attaches the child, and its binds method exposes
 * the child's builder under the matching Hilt builder interface, which Hilt's component managers
 * fetch through the entry-point interfaces the parent implements. The application, the two
 * activities and the receiver service get their members through the injector interfaces
 * implemented by the root, activity and service components. Application-wide modules are installed
 * only on the root, so their bindings are visible to every descendant.
 */
package com.valranix.debifi.android;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.valranix.debifi.android.di.DataStoreModule;
import com.valranix.debifi.android.di.DatabaseModule;
import com.valranix.debifi.android.di.DomainModule;
import com.valranix.debifi.android.di.HiltWrapper_DispatchersModule;
import com.valranix.debifi.android.di.HiltWrapper_ScopesModule;
import com.valranix.debifi.android.di.NetworkMonitorModule;
import com.valranix.debifi.android.di.NfcModule;
import com.valranix.debifi.android.feature.action.ui.action.ActionViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel_HiltModules;
import com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel_HiltModules;
import com.valranix.debifi.android.services.FirebaseReceiverService_GeneratedInjector;
import com.valranix.debifi.android.ui.bottomsheet.ContractDetailsViewModel_HiltModules;
import com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel_HiltModules;
import com.valranix.debifi.android.ui.common.BaseUrlViewModel_HiltModules;
import com.valranix.debifi.android.ui.contracts.ContractsViewModel_HiltModules;
import com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel_HiltModules;
import com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel_HiltModules;
import com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel_HiltModules;
import com.valranix.debifi.android.ui.notifications.NotificationsViewModel_HiltModules;
import com.valranix.debifi.android.ui.offers.LoanOffersViewModel_HiltModules;
import com.valranix.debifi.android.ui.offers.OfferModule;
import com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel_HiltModules;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel_HiltModules;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel_HiltModules;
import com.valranix.debifi.android.ui.settings.SettingsViewModel_HiltModules;
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel_HiltModules;
import com.valranix.debifi.android.ui.signscreen.SignScreenViewModel_HiltModules;
import com.valranix.debifi.android.ui.update.ForceUpdateViewModel_HiltModules;
import com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and component classes, which Dagger processes
 * from their annotations.
 */
public final class DebifiApplication_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; everything it contains is a static
   * nested type.
   */
  private DebifiApplication_HiltComponents() {}

  /**
   * Attaches ActivityRetainedC as a child of the component that installs this module, which is
   * SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets a request for the generic ActivityRetainedComponentBuilder receive ActivityRetainedC's
     * own builder without a provider method; Dagger implements that builder from the interface
     * nested in ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so each ActivityC is built beneath a retained component and
   * can use its bindings, including the view model keys and saved-state support declared there.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Reached through ActivityComponentBuilderEntryPoint, which ActivityRetainedC implements, so
     * the activity component manager can build an ActivityC from the retained component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making ViewModelC a sibling of ActivityC rather than its
   * child, so view models see retained and singleton bindings but none from an activity.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Hilt's view model factory uses this builder to create a ViewModelC for each view model it
     * constructs.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, so ViewC serves views attached directly to an activity, with no
   * fragment in their chain.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Reached through ViewComponentBuilderEntryPoint, which ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each FragmentC sits under the activity component of its host and
   * inherits its bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Reached through FragmentComponentBuilderEntryPoint, which ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by FragmentC, making ViewWithFragmentC the deepest level: a view hosted in a
   * fragment sees fragment, activity, retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed directly on SingletonC, so a service component never sees activity or view model
   * bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Reached through ServiceComponentBuilderEntryPoint, which SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Leaf component: it installs no modules and implements no entry points, so everything it
   * injects comes from FragmentC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder, inheriting its setter and build methods from the Hilt
     * builder interface; ViewWithFragmentCBuilderModule exposes it under that interface.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installs only the builder module for its child, so fragment-level bindings come from its
   * ancestors. The entry points let Hilt fetch default view model factories for a fragment and
   * build a ViewWithFragmentC for views inside it.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Exposed as FragmentComponentBuilder by FragmentCBuilderModule in ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component like ViewWithFragmentC, but its parent is ActivityC, so fragment bindings are
   * out of reach.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Exposed as ViewComponentBuilder by ViewCBuilderModule in ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule for each view model, plus Hilt's view model module. The same view models
   * appear in ActivityRetainedC's list with their KeyModule, so both lists name an identical set,
   * and a view model must be entered in both to be built. Through ViewModelFactoriesEntryPoint,
   * Hilt's factory reads the view model providers out of a built ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActionViewModel_HiltModules.BindsModule.class,
          BaseUrlViewModel_HiltModules.BindsModule.class,
          Change2faVerificationViewModel_HiltModules.BindsModule.class,
          ChangeServerUrlViewModel_HiltModules.BindsModule.class,
          CheckPinCodeViewModel_HiltModules.BindsModule.class,
          ConfirmDomainViewModel_HiltModules.BindsModule.class,
          ContractDetailsViewModel_HiltModules.BindsModule.class,
          ContractScreenViewModel_HiltModules.BindsModule.class,
          ContractsViewModel_HiltModules.BindsModule.class,
          DomainSnapshotViewModel_HiltModules.BindsModule.class,
          DownloadPsbtAirgapViewModel_HiltModules.BindsModule.class,
          EnterEmailViewModel_HiltModules.BindsModule.class,
          ExportPsbtNfcViewModel_HiltModules.BindsModule.class,
          ForceUpdateViewModel_HiltModules.BindsModule.class,
          FullContractViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          IdentityVerificationViewModel_HiltModules.BindsModule.class,
          ImportPsbtNfcViewModel_HiltModules.BindsModule.class,
          LinkDeviceViewModel_HiltModules.BindsModule.class,
          LinkDoneViewModel_HiltModules.BindsModule.class,
          LoanOffersViewModel_HiltModules.BindsModule.class,
          LoginRequestViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          NfcIssuesViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          PinCodeCheckViewModel_HiltModules.BindsModule.class,
          PinCodeSetupViewModel_HiltModules.BindsModule.class,
          ProvideKeyAirgapViewModel_HiltModules.BindsModule.class,
          ProvideKeyConfirmViewModel_HiltModules.BindsModule.class,
          ProvideKeyNfcViewModel_HiltModules.BindsModule.class,
          ProvideKeyViewModel_HiltModules.BindsModule.class,
          RequiredActionViewModel_HiltModules.BindsModule.class,
          SecureAccountViewModel_HiltModules.BindsModule.class,
          SelectKeySourceViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          Setup2faInitialViewModel_HiltModules.BindsModule.class,
          Setup2faOtpViewModel_HiltModules.BindsModule.class,
          Setup2faQrViewModel_HiltModules.BindsModule.class,
          SetupMnemonicDoneViewModel_HiltModules.BindsModule.class,
          SetupMnemonicVerifyViewModel_HiltModules.BindsModule.class,
          SetupMnemonicWriteViewModel_HiltModules.BindsModule.class,
          SetupPassphraseInitialViewModel_HiltModules.BindsModule.class,
          SetupPassphraseSetupViewModel_HiltModules.BindsModule.class,
          SetupPinDoneViewModel_HiltModules.BindsModule.class,
          SetupPinViewModel_HiltModules.BindsModule.class,
          SignInPassphraseViewModel_HiltModules.BindsModule.class,
          SignInVerificationViewModel_HiltModules.BindsModule.class,
          SignKeyConfirmViewModel_HiltModules.BindsModule.class,
          SignKeyViewModel_HiltModules.BindsModule.class,
          SignScreenViewModel_HiltModules.BindsModule.class,
          SignUpOtpVerificationViewModel_HiltModules.BindsModule.class,
          SignUpTotpVerificationViewModel_HiltModules.BindsModule.class,
          StartViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Exposed as ViewModelComponentBuilder by ViewModelCBuilderModule in ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs the builder modules for its fragment and view children, plus Hilt's activity modules.
   * By implementing the injectors of LoginRequestActivity and MainActivity, it is the component
   * that fills those two activities' members. The other interfaces let Hilt fetch default view
   * model factories, the view model creator, and the fragment and view builders from it.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements LoginRequestActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Exposed as ActivityComponentBuilder by ActivityCBuilderModule in ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of both ActivityC and ViewModelC, so its lifecycle and saved-state modules and the view
   * model KeyModules are visible to activities and view models alike. Through its entry points,
   * Hilt builds ActivityC and reaches the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActionViewModel_HiltModules.KeyModule.class,
          BaseUrlViewModel_HiltModules.KeyModule.class,
          Change2faVerificationViewModel_HiltModules.KeyModule.class,
          ChangeServerUrlViewModel_HiltModules.KeyModule.class,
          CheckPinCodeViewModel_HiltModules.KeyModule.class,
          ConfirmDomainViewModel_HiltModules.KeyModule.class,
          ContractDetailsViewModel_HiltModules.KeyModule.class,
          ContractScreenViewModel_HiltModules.KeyModule.class,
          ContractsViewModel_HiltModules.KeyModule.class,
          DomainSnapshotViewModel_HiltModules.KeyModule.class,
          DownloadPsbtAirgapViewModel_HiltModules.KeyModule.class,
          EnterEmailViewModel_HiltModules.KeyModule.class,
          ExportPsbtNfcViewModel_HiltModules.KeyModule.class,
          ForceUpdateViewModel_HiltModules.KeyModule.class,
          FullContractViewModel_HiltModules.KeyModule.class,
          IdentityVerificationViewModel_HiltModules.KeyModule.class,
          ImportPsbtNfcViewModel_HiltModules.KeyModule.class,
          LinkDeviceViewModel_HiltModules.KeyModule.class,
          LinkDoneViewModel_HiltModules.KeyModule.class,
          LoanOffersViewModel_HiltModules.KeyModule.class,
          LoginRequestViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          NfcIssuesViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          PinCodeCheckViewModel_HiltModules.KeyModule.class,
          PinCodeSetupViewModel_HiltModules.KeyModule.class,
          ProvideKeyAirgapViewModel_HiltModules.KeyModule.class,
          ProvideKeyConfirmViewModel_HiltModules.KeyModule.class,
          ProvideKeyNfcViewModel_HiltModules.KeyModule.class,
          ProvideKeyViewModel_HiltModules.KeyModule.class,
          RequiredActionViewModel_HiltModules.KeyModule.class,
          SecureAccountViewModel_HiltModules.KeyModule.class,
          SelectKeySourceViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          Setup2faInitialViewModel_HiltModules.KeyModule.class,
          Setup2faOtpViewModel_HiltModules.KeyModule.class,
          Setup2faQrViewModel_HiltModules.KeyModule.class,
          SetupMnemonicDoneViewModel_HiltModules.KeyModule.class,
          SetupMnemonicVerifyViewModel_HiltModules.KeyModule.class,
          SetupMnemonicWriteViewModel_HiltModules.KeyModule.class,
          SetupPassphraseInitialViewModel_HiltModules.KeyModule.class,
          SetupPassphraseSetupViewModel_HiltModules.KeyModule.class,
          SetupPinDoneViewModel_HiltModules.KeyModule.class,
          SetupPinViewModel_HiltModules.KeyModule.class,
          SignInPassphraseViewModel_HiltModules.KeyModule.class,
          SignInVerificationViewModel_HiltModules.KeyModule.class,
          SignKeyConfirmViewModel_HiltModules.KeyModule.class,
          SignKeyViewModel_HiltModules.KeyModule.class,
          SignScreenViewModel_HiltModules.KeyModule.class,
          SignUpOtpVerificationViewModel_HiltModules.KeyModule.class,
          SignUpTotpVerificationViewModel_HiltModules.KeyModule.class,
          StartViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Exposed as ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule in SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own; it fills the receiver service's members through the
   * implemented injector, using only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements FirebaseReceiverService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Exposed as ServiceComponentBuilder by ServiceCBuilderModule in SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DataStoreModule.class,
          DatabaseModule.class,
          DomainModule.class,
          HiltWrapper_DispatchersModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_ScopesModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkMonitorModule.class,
          NfcModule.class,
          OfferModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DebifiApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
