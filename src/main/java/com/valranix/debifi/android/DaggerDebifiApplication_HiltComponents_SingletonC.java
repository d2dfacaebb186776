/*
 * Builds and wires the app's object graph with Dagger and Hilt. One application-wide component
 * creates the shared repositories, storage, network clients and coroutine scope. Child components
 * for retained activity state, activities, fragments, views, services and view models reach those
 * shared objects through references to their parents. Each child is made by a small builder that
 * demands its Android input (activity, fragment, view, service, or saved-state handle plus
 * lifecycle) before build(). Objects are produced on demand by SwitchingProvider classes that pick
 * a constructor by an integer id; application-wide ones are wrapped in DoubleCheck so the first
 * instance is kept, while use cases and view models are built fresh on each request. The
 * application component must be built with its context module first; retained, activity, fragment
 * and view-model components are then derived from it through their builders.
 */
package com.valranix.debifi.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.security.crypto.EncryptedSharedPreferences;

import app.cash.sqldelight.driver.android.AndroidSqliteDriver;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.valranix.debifi.Database;
import com.valranix.debifi.android.di.DataStoreModule_ProvideEncryptedPreferencesFactory;
import com.valranix.debifi.android.di.DataStoreModule_ProvidePreferencesDataStoreFactory;
import com.valranix.debifi.android.di.DatabaseModule_ProvideAndroidDriverFactory;
import com.valranix.debifi.android.di.DatabaseModule_ProvideSQLDelightDatabaseFactory;
import com.valranix.debifi.android.di.DispatchersModule_ProvideDefaultDispatcherFactory;
import com.valranix.debifi.android.di.DispatchersModule_ProvideIoDispatcherFactory;
import com.valranix.debifi.android.di.ScopesModule_ProvideAppScopeFactory;
import com.valranix.debifi.android.feature.action.ui.action.ActionViewModel;
import com.valranix.debifi.android.feature.action.ui.action.ActionViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.action.ActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.action.ActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel;
import com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel;
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel;
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel;
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel;
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel;
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel;
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel;
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel;
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel;
import com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel_HiltModules;
import com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.action.useCase.CheckExternalKeyUseCase;
import com.valranix.debifi.android.feature.action.useCase.CreateNewKeySource;
import com.valranix.debifi.android.feature.action.useCase.GetAvailableKeySourcesUseCase;
import com.valranix.debifi.android.feature.action.useCase.GetKeySource;
import com.valranix.debifi.android.feature.action.useCase.GetKeySources;
import com.valranix.debifi.android.feature.action.useCase.ProvideExternalPublicKey;
import com.valranix.debifi.android.feature.action.useCase.ProvideMnemonicPublicKey;
import com.valranix.debifi.android.feature.action.useCase.ReadFileUseCase;
import com.valranix.debifi.android.feature.action.useCase.SignTransaction;
import com.valranix.debifi.android.feature.action.useCase.UpdateKeySources;
import com.valranix.debifi.android.feature.contract.data.ContractRepository;
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper;
import com.valranix.debifi.android.feature.contract.data.mapper.ContractJsonDecoder;
import com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel;
import com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel_HiltModules;
import com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.contract.usecase.GetContractDetailsUseCase;
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase;
import com.valranix.debifi.android.feature.key.data.KeySourcesRepository;
import com.valranix.debifi.android.feature.notification.NotificationRepository;
import com.valranix.debifi.android.feature.offer.repository.LoanOffersRepositoryImpl;
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel;
import com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel_HiltModules;
import com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession;
import com.valranix.debifi.android.feature.onboarding.useCase.ClearCredentials;
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate;
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic;
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice;
import com.valranix.debifi.android.feature.onboarding.useCase.RenewCertificate;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForSet2fa;
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret;
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveBackupAsMade;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail;
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey;
import com.valranix.debifi.android.feature.onboarding.useCase.SavePin;
import com.valranix.debifi.android.feature.onboarding.useCase.ValidateMnemonic;
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode;
import com.valranix.debifi.android.feature.update.UpdateRepository;
import com.valranix.debifi.android.network.ApiClientManager;
import com.valranix.debifi.android.network.ConnectivityInterceptor;
import com.valranix.debifi.android.network.UserArgentInterceptor;
import com.valranix.debifi.android.nfc.NfcRepository;
import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.IdentityVerificationRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.repository.SecurityRepository;
import com.valranix.debifi.android.repository.UserRepository;
import com.valranix.debifi.android.repository.domain.DomainRepository;
import com.valranix.debifi.android.repository.domain.DomainRepositoryImpl;
import com.valranix.debifi.android.services.FirebaseReceiverService;
import com.valranix.debifi.android.services.FirebaseReceiverService_MembersInjector;
import com.valranix.debifi.android.ui.bottomsheet.ContractDetailsViewModel;
import com.valranix.debifi.android.ui.bottomsheet.ContractDetailsViewModel_HiltModules;
import com.valranix.debifi.android.ui.bottomsheet.ContractDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.bottomsheet.ContractDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel;
import com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel_HiltModules;
import com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.common.BaseUrlViewModel;
import com.valranix.debifi.android.ui.common.BaseUrlViewModel_HiltModules;
import com.valranix.debifi.android.ui.common.BaseUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.common.BaseUrlViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.contracts.ContractsViewModel;
import com.valranix.debifi.android.ui.contracts.ContractsViewModel_HiltModules;
import com.valranix.debifi.android.ui.contracts.ContractsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.contracts.ContractsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel;
import com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel_HiltModules;
import com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel;
import com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel_HiltModules;
import com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel;
import com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel_HiltModules;
import com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.notifications.NotificationsViewModel;
import com.valranix.debifi.android.ui.notifications.NotificationsViewModel_HiltModules;
import com.valranix.debifi.android.ui.notifications.NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.notifications.NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.offers.LoanOffersViewModel;
import com.valranix.debifi.android.ui.offers.LoanOffersViewModel_HiltModules;
import com.valranix.debifi.android.ui.offers.LoanOffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.offers.LoanOffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel;
import com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel_HiltModules;
import com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel_HiltModules;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel_HiltModules;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.settings.SettingsViewModel;
import com.valranix.debifi.android.ui.settings.SettingsViewModel_HiltModules;
import com.valranix.debifi.android.ui.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel;
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel_HiltModules;
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.signscreen.SignScreenViewModel;
import com.valranix.debifi.android.ui.signscreen.SignScreenViewModel_HiltModules;
import com.valranix.debifi.android.ui.signscreen.SignScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.signscreen.SignScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.update.ForceUpdateViewModel;
import com.valranix.debifi.android.ui.update.ForceUpdateViewModel_HiltModules;
import com.valranix.debifi.android.ui.update.ForceUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.update.ForceUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel;
import com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel_HiltModules;
import com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.valranix.debifi.android.usecase.LogoutUseCase;
import com.valranix.debifi.android.usecase.PushNotificationUseCase;
import com.valranix.debifi.android.usecase.SyncNotificationsUseCase;
import com.valranix.debifi.android.usecase.UpdateContractUseCase;
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor;
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Entry point to the application-wide graph. It holds no state itself; callers go through
 * builder() and then build() to get a SingletonCImpl.
 */
public final class DaggerDebifiApplication_HiltComponents_SingletonC {
  /**
   * Private, so the only way in is the static builder() method.
   */
  private DaggerDebifiApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call. Nothing is shared between two builders, and each build()
   * produces its own independent graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the application component needs before constructing it. Calling
   * build() twice yields two separate SingletonCImpl graphs, each with its own cached
   * repositories, database, coroutine scope and network client.
   */
  public static final class Builder {
    /**
     * Supplies the Context and Application used by every factory below that needs one. It stays
     * null until the setter runs, and build() refuses to proceed while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once with a NullPointerException, so a missing module is reported at the
      // call site instead of later inside some provider's get().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DebifiApplication_HiltComponents.SingletonC build() {
      // Fails with an IllegalStateException naming ApplicationContextModule if the setter was
      // never called, because the context-based providers below would otherwise dereference null
      // on first use.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Construction only assigns provider fields. No repository, database or network client is
      // created until something first calls get() on a provider.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the component that is kept across an activity's configuration changes. It carries
   * the singleton so the retained component, and everything built under it, can reach
   * application-wide objects.
   */
  private static final class ActivityRetainedCBuilder implements DebifiApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required input. build() fails while it is unset; once set, it is handed to the retained
     * component's initialize step.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here with a NullPointerException rather than being left for build() to
      // discover.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.ActivityRetainedC build() {
      // A builder whose holder was never set stops here with an IllegalStateException naming
      // SavedStateHandleHolder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build creates a new retained component with its own cached lifecycle, all sharing the
      // one singleton.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for one activity's component. It keeps both ancestors so the activity component, and
   * the fragment, view and view-model builders it creates, can reach singleton and retained-scope
   * objects directly.
   */
  private static final class ActivityCBuilder implements DebifiApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required; build() fails until activity(...) has supplied a non-null Activity.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.ActivityC build() {
      // Checked before construction, so an unset activity surfaces as an IllegalStateException
      // naming Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build creates a new ActivityCImpl, so every activity instance gets its own component
      // while sharing the same retained and singleton parents.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment's component. It holds the full chain of three ancestors because the
   * fragment component passes all of them down to components for views nested in the fragment.
   */
  private static final class FragmentCBuilder implements DebifiApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Required; build() fails until fragment(...) has supplied a non-null Fragment.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment component is linked to the activity component that created this builder, so
      // two fragments in one activity share that activity component.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view that lives inside a fragment. It differs from ViewCBuilder by also holding
   * the FragmentCImpl, so the resulting component sits under the fragment rather than directly
   * under the activity.
   */
  private static final class ViewWithFragmentCBuilder implements DebifiApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.ViewWithFragmentC build() {
      // Same check as every builder here: a missing view ends in an IllegalStateException naming
      // View.
      Preconditions.checkBuilderRequirement(view, View.class);
      // All four ancestors are handed on so the view component can reach any of them.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view attached directly to an activity. It has no fragment link, so its
   * component's parent chain ends at ActivityCImpl.
   */
  private static final class ViewCBuilder implements DebifiApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each call yields a new ViewCImpl, one per view that asks for injection.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a single view model's component. It is created from ActivityCImpl but takes only
   * the singleton and retained components, so a view model component holds no reference to an
   * activity component.
   */
  private static final class ViewModelCBuilder implements DebifiApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Becomes the handle passed to view models that read saved state; ViewModelCImpl keeps it in a
     * field that SwitchingProvider cases read directly.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required by build() together with the saved-state handle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.ViewModelC build() {
      // Both inputs are checked in this order, so when neither is set the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // One ViewModelCImpl per view model being created; the handle given here is the one every
      // view model built through that component receives.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service's component. A service component hangs straight off the singleton, with
   * no retained or activity parent.
   */
  private static final class ServiceCBuilder implements DebifiApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DebifiApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each service instance gets a new ServiceCImpl sharing the one singleton.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It declares no methods here and only carries its four
   * ancestor references.
   */
  private static final class ViewWithFragmentCImpl extends DebifiApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept in the same way as the other components, which pass theirs to child
     * builders as the parent.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for one fragment. It reuses the activity's view-model factory and can build
   * components for views nested in the fragment.
   */
  private static final class FragmentCImpl extends DebifiApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed to ViewWithFragmentCBuilder so nested view components link back to this fragment.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so view models requested from a fragment are made from the same
      // 52-entry key map and the same kind of ViewModelCBuilder as those requested from the
      // activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, so each nested view gets its own component under this fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view attached directly to an activity. It keeps three ancestor references and
   * declares nothing else here.
   */
  private static final class ViewCImpl extends DebifiApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component for one activity. It sets MainActivity's fields, supplies the view-model key map and
   * factory, and builds fragment, view and view-model child components, all sharing this
   * activity's retained and singleton parents.
   */
  private static final class ActivityCImpl extends DebifiApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to fragment and view builders as their parent activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private helper, which sets five fields on the activity and returns it.
      injectMainActivity2(mainActivity);
    }

    /**
     * Empty body: no field of LoginRequestActivity is set through this component.
     */
    @Override
    public void injectLoginRequestActivity(LoginRequestActivity loginRequestActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the current key map with a fresh ViewModelCBuilder. The key map lists which view
      // model classes this graph can make, and the builder creates a ViewModelCImpl, and so a new
      // set of providers, for each view model the factory constructs.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds a new 52-entry map on every call. Keys are class names held as strings, so
      // LazyClassKeyMap can answer lookups by Class without loading every view model class up
      // front; each value comes from that class's KeyModule. The expected size of 52 matches
      // provider ids 0 to 51 in ViewModelCImpl. A view model added here also needs a provider
      // field, a switch case and an entry in getHiltViewModelMap(). A duplicate key makes
      // ImmutableMap's build() throw.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(52).put(ActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActionViewModel_HiltModules.KeyModule.provide()).put(BaseUrlViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BaseUrlViewModel_HiltModules.KeyModule.provide()).put(Change2faVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Change2faVerificationViewModel_HiltModules.KeyModule.provide()).put(ChangeServerUrlViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangeServerUrlViewModel_HiltModules.KeyModule.provide()).put(CheckPinCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckPinCodeViewModel_HiltModules.KeyModule.provide()).put(ConfirmDomainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfirmDomainViewModel_HiltModules.KeyModule.provide()).put(ContractDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContractDetailsViewModel_HiltModules.KeyModule.provide()).put(ContractScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContractScreenViewModel_HiltModules.KeyModule.provide()).put(ContractsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContractsViewModel_HiltModules.KeyModule.provide()).put(DomainSnapshotViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DomainSnapshotViewModel_HiltModules.KeyModule.provide()).put(DownloadPsbtAirgapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DownloadPsbtAirgapViewModel_HiltModules.KeyModule.provide()).put(EnterEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EnterEmailViewModel_HiltModules.KeyModule.provide()).put(ExportPsbtNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExportPsbtNfcViewModel_HiltModules.KeyModule.provide()).put(ForceUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForceUpdateViewModel_HiltModules.KeyModule.provide()).put(FullContractViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FullContractViewModel_HiltModules.KeyModule.provide()).put(IdentityVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IdentityVerificationViewModel_HiltModules.KeyModule.provide()).put(ImportPsbtNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImportPsbtNfcViewModel_HiltModules.KeyModule.provide()).put(LinkDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LinkDeviceViewModel_HiltModules.KeyModule.provide()).put(LinkDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LinkDoneViewModel_HiltModules.KeyModule.provide()).put(LoanOffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanOffersViewModel_HiltModules.KeyModule.provide()).put(LoginRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginRequestViewModel_HiltModules.KeyModule.provide()).put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide()).put(NfcIssuesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NfcIssuesViewModel_HiltModules.KeyModule.provide()).put(NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationsViewModel_HiltModules.KeyModule.provide()).put(PinCodeCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PinCodeCheckViewModel_HiltModules.KeyModule.provide()).put(PinCodeSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PinCodeSetupViewModel_HiltModules.KeyModule.provide()).put(ProvideKeyAirgapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProvideKeyAirgapViewModel_HiltModules.KeyModule.provide()).put(ProvideKeyConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProvideKeyConfirmViewModel_HiltModules.KeyModule.provide()).put(ProvideKeyNfcViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProvideKeyNfcViewModel_HiltModules.KeyModule.provide()).put(ProvideKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProvideKeyViewModel_HiltModules.KeyModule.provide()).put(RequiredActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RequiredActionViewModel_HiltModules.KeyModule.provide()).put(SecureAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SecureAccountViewModel_HiltModules.KeyModule.provide()).put(SelectKeySourceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelectKeySourceViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(Setup2faInitialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Setup2faInitialViewModel_HiltModules.KeyModule.provide()).put(Setup2faOtpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Setup2faOtpViewModel_HiltModules.KeyModule.provide()).put(Setup2faQrViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Setup2faQrViewModel_HiltModules.KeyModule.provide()).put(SetupMnemonicDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupMnemonicDoneViewModel_HiltModules.KeyModule.provide()).put(SetupMnemonicVerifyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupMnemonicVerifyViewModel_HiltModules.KeyModule.provide()).put(SetupMnemonicWriteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupMnemonicWriteViewModel_HiltModules.KeyModule.provide()).put(SetupPassphraseInitialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupPassphraseInitialViewModel_HiltModules.KeyModule.provide()).put(SetupPassphraseSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupPassphraseSetupViewModel_HiltModules.KeyModule.provide()).put(SetupPinDoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupPinDoneViewModel_HiltModules.KeyModule.provide()).put(SetupPinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SetupPinViewModel_HiltModules.KeyModule.provide()).put(SignInPassphraseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInPassphraseViewModel_HiltModules.KeyModule.provide()).put(SignInVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInVerificationViewModel_HiltModules.KeyModule.provide()).put(SignKeyConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignKeyConfirmViewModel_HiltModules.KeyModule.provide()).put(SignKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignKeyViewModel_HiltModules.KeyModule.provide()).put(SignScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignScreenViewModel_HiltModules.KeyModule.provide()).put(SignUpOtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignUpOtpVerificationViewModel_HiltModules.KeyModule.provide()).put(SignUpTotpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignUpTotpVerificationViewModel_HiltModules.KeyModule.provide()).put(StartViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StartViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Shares the singleton and retained parents, so view models built from this activity reach
      // the same cached repositories as everything else.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The builder carries this activity component, so every fragment component it creates links
      // back here.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new builder per call; views attached directly to the activity get components parented
      // here, not under any fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets MainActivity's fields in a fixed order. The network monitor is a new
     * ConnectivityManagerNetworkMonitor on each injection, while the other four come from
     * DoubleCheck-wrapped providers and are the same instances used across the app.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectNetworkMonitor(instance, singletonCImpl.connectivityManagerNetworkMonitor());
      // The first call to any of these providers builds its object; later injections of another
      // MainActivity reuse it.
      MainActivity_MembersInjector.injectConnectivityMonitor(instance, singletonCImpl.connectivityMonitorProvider.get());
      MainActivity_MembersInjector.injectSavedDataRepository(instance, singletonCImpl.savedDataRepositoryProvider.get());
      MainActivity_MembersInjector.injectNfcRepository(instance, singletonCImpl.nfcRepositoryProvider.get());
      // The domain repository comes through the DomainRepository binding, not the concrete
      // DomainRepositoryImpl provider, so the activity gets the one cached instance.
      MainActivity_MembersInjector.injectDomainRepository(instance, singletonCImpl.bindDomainRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Component for one view model instance. It carries the saved-state handle, one provider per
   * view model class selected by an integer id, and helpers that build use cases fresh around
   * singleton repositories.
   */
  private static final class ViewModelCImpl extends DebifiApplication_HiltComponents.ViewModelC {
    /**
     * Read directly by SwitchingProvider cases that pass it to view model constructors; every view
     * model built through this component sees the same handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed into every SwitchingProvider so each case can call this component's use-case helpers.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Providers for all 52 view model classes are plain SwitchingProviders without DoubleCheck, so
     * each get() builds a new view model. Keeping one alive is left to whatever stores the result.
     */
    private Provider<ActionViewModel> actionViewModelProvider;

    private Provider<BaseUrlViewModel> baseUrlViewModelProvider;

    private Provider<Change2faVerificationViewModel> change2faVerificationViewModelProvider;

    private Provider<ChangeServerUrlViewModel> changeServerUrlViewModelProvider;

    private Provider<CheckPinCodeViewModel> checkPinCodeViewModelProvider;

    private Provider<ConfirmDomainViewModel> confirmDomainViewModelProvider;

    private Provider<ContractDetailsViewModel> contractDetailsViewModelProvider;

    private Provider<ContractScreenViewModel> contractScreenViewModelProvider;

    private Provider<ContractsViewModel> contractsViewModelProvider;

    private Provider<DomainSnapshotViewModel> domainSnapshotViewModelProvider;

    private Provider<DownloadPsbtAirgapViewModel> downloadPsbtAirgapViewModelProvider;

    private Provider<EnterEmailViewModel> enterEmailViewModelProvider;

    private Provider<ExportPsbtNfcViewModel> exportPsbtNfcViewModelProvider;

    private Provider<ForceUpdateViewModel> forceUpdateViewModelProvider;

    private Provider<FullContractViewModel> fullContractViewModelProvider;

    private Provider<IdentityVerificationViewModel> identityVerificationViewModelProvider;

    private Provider<ImportPsbtNfcViewModel> importPsbtNfcViewModelProvider;

    private Provider<LinkDeviceViewModel> linkDeviceViewModelProvider;

    private Provider<LinkDoneViewModel> linkDoneViewModelProvider;

    private Provider<LoanOffersViewModel> loanOffersViewModelProvider;

    private Provider<LoginRequestViewModel> loginRequestViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<NfcIssuesViewModel> nfcIssuesViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<PinCodeCheckViewModel> pinCodeCheckViewModelProvider;

    private Provider<PinCodeSetupViewModel> pinCodeSetupViewModelProvider;

    private Provider<ProvideKeyAirgapViewModel> provideKeyAirgapViewModelProvider;

    private Provider<ProvideKeyConfirmViewModel> provideKeyConfirmViewModelProvider;

    private Provider<ProvideKeyNfcViewModel> provideKeyNfcViewModelProvider;

    private Provider<ProvideKeyViewModel> provideKeyViewModelProvider;

    private Provider<RequiredActionViewModel> requiredActionViewModelProvider;

    private Provider<SecureAccountViewModel> secureAccountViewModelProvider;

    private Provider<SelectKeySourceViewModel> selectKeySourceViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<Setup2faInitialViewModel> setup2faInitialViewModelProvider;

    private Provider<Setup2faOtpViewModel> setup2faOtpViewModelProvider;

    private Provider<Setup2faQrViewModel> setup2faQrViewModelProvider;

    private Provider<SetupMnemonicDoneViewModel> setupMnemonicDoneViewModelProvider;

    private Provider<SetupMnemonicVerifyViewModel> setupMnemonicVerifyViewModelProvider;

    private Provider<SetupMnemonicWriteViewModel> setupMnemonicWriteViewModelProvider;

    private Provider<SetupPassphraseInitialViewModel> setupPassphraseInitialViewModelProvider;

    private Provider<SetupPassphraseSetupViewModel> setupPassphraseSetupViewModelProvider;

    private Provider<SetupPinDoneViewModel> setupPinDoneViewModelProvider;

    private Provider<SetupPinViewModel> setupPinViewModelProvider;

    private Provider<SignInPassphraseViewModel> signInPassphraseViewModelProvider;

    private Provider<SignInVerificationViewModel> signInVerificationViewModelProvider;

    private Provider<SignKeyConfirmViewModel> signKeyConfirmViewModelProvider;

    private Provider<SignKeyViewModel> signKeyViewModelProvider;

    private Provider<SignScreenViewModel> signScreenViewModelProvider;

    private Provider<SignUpOtpVerificationViewModel> signUpOtpVerificationViewModelProvider;

    private Provider<SignUpTotpVerificationViewModel> signUpTotpVerificationViewModelProvider;

    private Provider<StartViewModel> startViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The three initialize steps together assign every provider field, and they only create
      // SwitchingProvider objects, so nothing is built here. All three must finish before
      // getHiltViewModelMap() runs, because ImmutableMap rejects null values and an unassigned
      // field would make that map fail to build.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each use-case helper below returns a new object per call around cached repositories from the
     * singleton. Two view models, or two parameters of one constructor, never share a use-case
     * instance, but they do share the repositories behind them.
     */
    private GetContractUseCase getContractUseCase() {
      return new GetContractUseCase(singletonCImpl.contractRepositoryProvider.get());
    }

    private GetContractDetailsUseCase getContractDetailsUseCase() {
      return new GetContractDetailsUseCase(singletonCImpl.contractRepositoryProvider.get());
    }

    /**
     * Used by five view models (ids 0, 7, 27, 30 and 46); each of them gets its own
     * UpdateContractUseCase over the one ContractRepository.
     */
    private UpdateContractUseCase updateContractUseCase() {
      return new UpdateContractUseCase(singletonCImpl.contractRepositoryProvider.get());
    }

    private RequestTotpSecret requestTotpSecret() {
      return new RequestTotpSecret(singletonCImpl.securityRepositoryProvider.get());
    }

    private RequestOtpForSet2fa requestOtpForSet2fa() {
      return new RequestOtpForSet2fa(singletonCImpl.securityRepositoryProvider.get());
    }

    /**
     * Combines the application scope, the SQLDelight database and the saved-data repository. All
     * three are singleton instances, so every LogoutUseCase works with the same database and saved
     * data that the rest of the app uses.
     */
    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.provideSQLDelightDatabaseProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());
    }

    private RequestOtpForLogin requestOtpForLogin() {
      return new RequestOtpForLogin(singletonCImpl.securityRepositoryProvider.get());
    }

    private CreateAndSaveCertificate createAndSaveCertificate() {
      return new CreateAndSaveCertificate(singletonCImpl.securityRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());
    }

    private LinkDevice linkDevice() {
      return new LinkDevice(singletonCImpl.securityRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());
    }

    /**
     * Receives only the application context from the module, not an activity context.
     */
    private PushNotificationUseCase pushNotificationUseCase() {
      return new PushNotificationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Pulls in five singleton objects plus a fresh PushNotificationUseCase from the helper above.
     * It is the widest use case in this component and is used only by MainActivityViewModel at id
     * 21.
     */
    private SyncNotificationsUseCase syncNotificationsUseCase() {
      return new SyncNotificationsUseCase(singletonCImpl.contractJsonDecoderProvider.get(), singletonCImpl.contractRepositoryProvider.get(), singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.notificationRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), pushNotificationUseCase());
    }

    /**
     * Receives the same SavedDataRepository instance as its first and third arguments, because
     * both resolve to the one cached value of savedDataRepositoryProvider.
     */
    private RenewCertificate renewCertificate() {
      return new RenewCertificate(singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.securityRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());
    }

    private GetKeySource getKeySource() {
      return new GetKeySource(singletonCImpl.keySourcesRepositoryProvider.get());
    }

    private GetKeySources getKeySources() {
      return new GetKeySources(singletonCImpl.keySourcesRepositoryProvider.get());
    }

    /**
     * Built from two other helpers, so each call creates new GetKeySource and GetKeySources
     * objects, both wrapping the one KeySourcesRepository.
     */
    private CheckExternalKeyUseCase checkExternalKeyUseCase() {
      return new CheckExternalKeyUseCase(getKeySource(), getKeySources());
    }

    /**
     * Takes the application context and the IO dispatcher from DispatchersModule; the dispatcher
     * is requested on every call rather than held in a provider field in this file.
     */
    private ReadFileUseCase readFileUseCase() {
      return new ReadFileUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), DispatchersModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private CreateNewKeySource createNewKeySource() {
      return new CreateNewKeySource(singletonCImpl.keySourcesRepositoryProvider.get());
    }

    /**
     * ProvideExternalPublicKey and ProvideMnemonicPublicKey take the same two arguments, so a view
     * model asking for both, as id 27 does, gets two separate GetKeySource objects.
     */
    private ProvideExternalPublicKey provideExternalPublicKey() {
      return new ProvideExternalPublicKey(singletonCImpl.contractsRepositoryProvider.get(), getKeySource());
    }

    private ProvideMnemonicPublicKey provideMnemonicPublicKey() {
      return new ProvideMnemonicPublicKey(singletonCImpl.contractsRepositoryProvider.get(), getKeySource());
    }

    private UpdateKeySources updateKeySources() {
      return new UpdateKeySources(singletonCImpl.keySourcesRepositoryProvider.get());
    }

    /**
     * Needs both the contracts and key-sources repositories; only SelectKeySourceViewModel at id
     * 32 uses it.
     */
    private GetAvailableKeySourcesUseCase getAvailableKeySourcesUseCase() {
      return new GetAvailableKeySourcesUseCase(singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.keySourcesRepositoryProvider.get());
    }

    private VerifyTotpCode verifyTotpCode() {
      return new VerifyTotpCode(singletonCImpl.securityRepositoryProvider.get());
    }

    private Save2faSet save2faSet() {
      return new Save2faSet(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private SaveMasterSeedAndKey saveMasterSeedAndKey() {
      return new SaveMasterSeedAndKey(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private CreateMnemonic createMnemonic() {
      return new CreateMnemonic(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private SavePin savePin() {
      return new SavePin(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private ValidateMnemonic validateMnemonic() {
      return new ValidateMnemonic(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private ActivateSession activateSession() {
      return new ActivateSession(singletonCImpl.securityRepositoryProvider.get());
    }

    private SaveBackupAsMade saveBackupAsMade() {
      return new SaveBackupAsMade(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private SaveEmail saveEmail() {
      return new SaveEmail(singletonCImpl.savedDataRepositoryProvider.get());
    }

    private SignTransaction signTransaction() {
      return new SignTransaction(singletonCImpl.contractsRepositoryProvider.get());
    }

    private ClearCredentials clearCredentials() {
      // Used by the two sign-up verification view models, ids 49 and 50.
      return new ClearCredentials(singletonCImpl.savedDataRepositoryProvider.get());
    }

    /**
     * Assigns ids 0 to 24 in the same alphabetical order as the switch in SwitchingProvider.get().
     * An id that points at the wrong case gives a provider whose get() returns another class;
     * since the cast to T is unchecked, that shows up as a ClassCastException only where the value
     * is used.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.actionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.baseUrlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.change2faVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.changeServerUrlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.checkPinCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.confirmDomainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.contractDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.contractScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.contractsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.domainSnapshotViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.downloadPsbtAirgapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.enterEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.exportPsbtNfcViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.forceUpdateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.fullContractViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.identityVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.importPsbtNfcViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.linkDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.linkDoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.loanOffersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.loginRequestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.nfcIssuesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.pinCodeCheckViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Continues the numbering with ids 25 to 49, in the same order as the field list and the
      // switch cases.
      this.pinCodeSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.provideKeyAirgapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.provideKeyConfirmViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.provideKeyNfcViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.provideKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.requiredActionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.secureAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.selectKeySourceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.setup2faInitialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.setup2faOtpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.setup2faQrViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.setupMnemonicDoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.setupMnemonicVerifyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.setupMnemonicWriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.setupPassphraseInitialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.setupPassphraseSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.setupPinDoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.setupPinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.signInPassphraseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.signInVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.signKeyConfirmViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.signKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.signScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.signUpOtpVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The last two ids, 50 and 51. Id 51 is the highest switch case; any higher id would reach
      // the default branch and throw AssertionError.
      this.signUpTotpVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.startViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each view model class name to its provider so a factory can find the provider for a
      // requested class and call get(). The raw Provider casts let providers typed to specific
      // view models sit in a map of Provider<ViewModel>; generics are erased, so nothing is
      // checked at runtime. Entries use the same classes and order as getViewModelKeys(), taking
      // names from the BindsModule side instead of the KeyModule side.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(52).put(ActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) actionViewModelProvider)).put(BaseUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) baseUrlViewModelProvider)).put(Change2faVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) change2faVerificationViewModelProvider)).put(ChangeServerUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changeServerUrlViewModelProvider)).put(CheckPinCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) checkPinCodeViewModelProvider)).put(ConfirmDomainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) confirmDomainViewModelProvider)).put(ContractDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) contractDetailsViewModelProvider)).put(ContractScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) contractScreenViewModelProvider)).put(ContractsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) contractsViewModelProvider)).put(DomainSnapshotViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) domainSnapshotViewModelProvider)).put(DownloadPsbtAirgapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) downloadPsbtAirgapViewModelProvider)).put(EnterEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) enterEmailViewModelProvider)).put(ExportPsbtNfcViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) exportPsbtNfcViewModelProvider)).put(ForceUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forceUpdateViewModelProvider)).put(FullContractViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fullContractViewModelProvider)).put(IdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) identityVerificationViewModelProvider)).put(ImportPsbtNfcViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) importPsbtNfcViewModelProvider)).put(LinkDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) linkDeviceViewModelProvider)).put(LinkDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) linkDoneViewModelProvider)).put(LoanOffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loanOffersViewModelProvider)).put(LoginRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginRequestViewModelProvider)).put(MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainActivityViewModelProvider)).put(NfcIssuesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) nfcIssuesViewModelProvider)).put(NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationsViewModelProvider)).put(PinCodeCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pinCodeCheckViewModelProvider)).put(PinCodeSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pinCodeSetupViewModelProvider)).put(ProvideKeyAirgapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) provideKeyAirgapViewModelProvider)).put(ProvideKeyConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) provideKeyConfirmViewModelProvider)).put(ProvideKeyNfcViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) provideKeyNfcViewModelProvider)).put(ProvideKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) provideKeyViewModelProvider)).put(RequiredActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) requiredActionViewModelProvider)).put(SecureAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) secureAccountViewModelProvider)).put(SelectKeySourceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) selectKeySourceViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(Setup2faInitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setup2faInitialViewModelProvider)).put(Setup2faOtpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setup2faOtpViewModelProvider)).put(Setup2faQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setup2faQrViewModelProvider)).put(SetupMnemonicDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupMnemonicDoneViewModelProvider)).put(SetupMnemonicVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupMnemonicVerifyViewModelProvider)).put(SetupMnemonicWriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupMnemonicWriteViewModelProvider)).put(SetupPassphraseInitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupPassphraseInitialViewModelProvider)).put(SetupPassphraseSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupPassphraseSetupViewModelProvider)).put(SetupPinDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupPinDoneViewModelProvider)).put(SetupPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) setupPinViewModelProvider)).put(SignInPassphraseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signInPassphraseViewModelProvider)).put(SignInVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signInVerificationViewModelProvider)).put(SignKeyConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signKeyConfirmViewModelProvider)).put(SignKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signKeyViewModelProvider)).put(SignScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signScreenViewModelProvider)).put(SignUpOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signUpOtpVerificationViewModelProvider)).put(SignUpTotpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signUpTotpVerificationViewModelProvider)).put(StartViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) startViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty map: no view model in this component is registered for assisted creation, so each is
      // reached only through getHiltViewModelMap().
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One provider class serving all 52 view model providers. The id chosen at construction
     * decides which constructor get() runs, and the component references let each case fetch its
     * dependencies when get() is called.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; the initialize steps only assign values from 0 to 51.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are fetched as get() runs, so singleton repositories are built on first use
        // here if nothing has asked for them yet. For example, id 21 builds MainActivityViewModel
        // from the auth, saved-data, user and update repositories plus new
        // SyncNotificationsUseCase, LinkDevice and RenewCertificate objects.
        switch (id) {
          case 0: // com.valranix.debifi.android.feature.action.ui.action.ActionViewModel 
          // Two contract use cases plus UpdateContractUseCase all wrap the one ContractRepository,
          // alongside the separate ContractsRepository and the component's saved-state handle.
          return (T) new ActionViewModel(viewModelCImpl.getContractUseCase(), viewModelCImpl.getContractDetailsUseCase(), singletonCImpl.contractsRepositoryProvider.get(), viewModelCImpl.updateContractUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.savedDataRepositoryProvider.get());

          case 1: // com.valranix.debifi.android.ui.common.BaseUrlViewModel 
          return (T) new BaseUrlViewModel(singletonCImpl.savedDataRepositoryProvider.get());

          case 2: // com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faVerificationViewModel 
          return (T) new Change2faVerificationViewModel(viewModelCImpl.requestTotpSecret(), viewModelCImpl.requestOtpForSet2fa(), singletonCImpl.savedDataRepositoryProvider.get());

          case 3: // com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrlViewModel 
          // Gets the Application object rather than a plain Context, as SignScreenViewModel does
          // at id 48.
          return (T) new ChangeServerUrlViewModel(singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 4: // com.valranix.debifi.android.ui.pin.CheckPinCodeViewModel 
          return (T) new CheckPinCodeViewModel(singletonCImpl.savedDataRepositoryProvider.get());

          case 5: // com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel 
          // Receives a new LogoutUseCase, built on the same app scope, database and saved-data
          // repository as the one SettingsViewModel gets at id 33.
          return (T) new ConfirmDomainViewModel(singletonCImpl.bindDomainRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), viewModelCImpl.logoutUseCase());

          case 6: // com.valranix.debifi.android.ui.bottomsheet.ContractDetailsViewModel 
          return (T) new ContractDetailsViewModel(singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 7: // com.valranix.debifi.android.feature.contract.ui.ContractScreenViewModel 
          // The default dispatcher is requested from DispatchersModule each time; unlike the
          // repositories, it is not held in a DoubleCheck provider in this graph.
          return (T) new ContractScreenViewModel(viewModelCImpl.getContractUseCase(), viewModelCImpl.updateContractUseCase(), viewModelCImpl.savedStateHandle, DispatchersModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher());

          case 8: // com.valranix.debifi.android.ui.contracts.ContractsViewModel 
          return (T) new ContractsViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.contractRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), DispatchersModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher());

          case 9: // com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel 
          return (T) new DomainSnapshotViewModel(singletonCImpl.bindDomainRepositoryProvider.get());

          case 10: // com.valranix.debifi.android.feature.action.ui.psbt.airgap.download.DownloadPsbtAirgapViewModel 
          // Gets the application context from the module, not an activity context, together with
          // the saved-state handle.
          return (T) new DownloadPsbtAirgapViewModel(singletonCImpl.contractsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 11: // com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel 
          return (T) new EnterEmailViewModel(viewModelCImpl.requestOtpForLogin());

          case 12: // com.valranix.debifi.android.feature.action.ui.psbt.nfc.export.ExportPsbtNfcViewModel 
          // Gets the application-wide coroutine scope, which is not the view model's own scope and
          // is shared with repositories and interceptors. ImportPsbtNfcViewModel and
          // ProvideKeyNfcViewModel receive the same scope.
          return (T) new ExportPsbtNfcViewModel(singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.nfcRepositoryProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideAppScopeProvider.get());

          case 13: // com.valranix.debifi.android.ui.update.ForceUpdateViewModel 
          return (T) new ForceUpdateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.valranix.debifi.android.feature.action.ui.contract.FullContractViewModel 
          return (T) new FullContractViewModel(singletonCImpl.contractsRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 15: // com.valranix.debifi.android.ui.verification.IdentityVerificationViewModel 
          return (T) new IdentityVerificationViewModel(singletonCImpl.identityVerificationRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 16: // com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp.ImportPsbtNfcViewModel 
          return (T) new ImportPsbtNfcViewModel(singletonCImpl.nfcRepositoryProvider.get(), singletonCImpl.provideAppScopeProvider.get());

          case 17: // com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel 
          // LinkDevice here is a separate object from the one MainActivityViewModel receives,
          // though both wrap the same security and saved-data repositories.
          return (T) new LinkDeviceViewModel(viewModelCImpl.createAndSaveCertificate(), viewModelCImpl.linkDevice(), singletonCImpl.authRepositoryProvider.get());

          case 18: // com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel 
          return (T) new LinkDoneViewModel(singletonCImpl.authRepositoryProvider.get());

          case 19: // com.valranix.debifi.android.ui.offers.LoanOffersViewModel 
          return (T) new LoanOffersViewModel(singletonCImpl.loanOffersRepositoryImplProvider.get());

          case 20: // com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel 
          return (T) new LoginRequestViewModel(singletonCImpl.securityRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.notificationRepositoryProvider.get());

          case 21: // com.valranix.debifi.android.MainActivityViewModel 
          // RenewCertificate and LinkDevice are both created fresh here, while all four
          // repositories passed are the cached singleton instances.
          return (T) new MainActivityViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), viewModelCImpl.syncNotificationsUseCase(), singletonCImpl.userRepositoryProvider.get(), viewModelCImpl.linkDevice(), singletonCImpl.updateRepositoryProvider.get(), viewModelCImpl.renewCertificate());

          case 22: // com.valranix.debifi.android.feature.action.ui.nfcIssues.NfcIssuesViewModel 
          return (T) new NfcIssuesViewModel(viewModelCImpl.savedStateHandle);

          case 23: // com.valranix.debifi.android.ui.notifications.NotificationsViewModel 
          return (T) new NotificationsViewModel(singletonCImpl.notificationRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.contractRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.valranix.debifi.android.ui.pincodesetup.PinCodeCheckViewModel 
          return (T) new PinCodeCheckViewModel(singletonCImpl.savedDataRepositoryProvider.get());

          case 25: // com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupViewModel 
          return (T) new PinCodeSetupViewModel(singletonCImpl.securityRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 26: // com.valranix.debifi.android.feature.action.ui.provideKeyAirgap.ProvideKeyAirgapViewModel 
          return (T) new ProvideKeyAirgapViewModel(viewModelCImpl.checkExternalKeyUseCase(), viewModelCImpl.getKeySource(), viewModelCImpl.readFileUseCase(), viewModelCImpl.savedStateHandle);

          case 27: // com.valranix.debifi.android.feature.action.ui.key.confirm.ProvideKeyConfirmViewModel 
          // Six arguments, four of them new use cases. The two public-key use cases each hold
          // their own GetKeySource, distinct from each other.
          return (T) new ProvideKeyConfirmViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createNewKeySource(), viewModelCImpl.provideExternalPublicKey(), viewModelCImpl.provideMnemonicPublicKey(), viewModelCImpl.updateContractUseCase(), viewModelCImpl.updateKeySources());

          case 28: // com.valranix.debifi.android.feature.action.ui.provideKeyNfc.ProvideKeyNfcViewModel 
          // Uses the one cached NfcRepository, the same object MainActivity receives, plus the
          // shared app scope.
          return (T) new ProvideKeyNfcViewModel(viewModelCImpl.checkExternalKeyUseCase(), viewModelCImpl.getKeySource(), singletonCImpl.nfcRepositoryProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideAppScopeProvider.get());

          case 29: // com.valranix.debifi.android.feature.action.ui.key.ProvideKeyViewModel 
          return (T) new ProvideKeyViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getContractUseCase(), viewModelCImpl.getKeySource());

          case 30: // com.valranix.debifi.android.ui.bottomsheet.RequiredActionViewModel 
          return (T) new RequiredActionViewModel(viewModelCImpl.getContractUseCase(), viewModelCImpl.updateContractUseCase(), singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 31: // com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountViewModel 
          return (T) new SecureAccountViewModel(singletonCImpl.authRepositoryProvider.get());

          case 32: // com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel 
          return (T) new SelectKeySourceViewModel(viewModelCImpl.getAvailableKeySourcesUseCase(), viewModelCImpl.savedStateHandle);

          case 33: // com.valranix.debifi.android.ui.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), viewModelCImpl.logoutUseCase());

          case 34: // com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel 
          return (T) new Setup2faInitialViewModel(viewModelCImpl.requestTotpSecret());

          case 35: // com.valranix.debifi.android.feature.onboarding.ui.setup2fa.otp.Setup2faOtpViewModel 
          return (T) new Setup2faOtpViewModel(singletonCImpl.savedDataRepositoryProvider.get(), viewModelCImpl.requestOtpForSet2fa(), viewModelCImpl.requestTotpSecret());

          case 36: // com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel 
          // Gets the saved-data repository directly and again inside the new Save2faSet, both the
          // same cached instance.
          return (T) new Setup2faQrViewModel(singletonCImpl.savedDataRepositoryProvider.get(), viewModelCImpl.verifyTotpCode(), viewModelCImpl.save2faSet(), viewModelCImpl.savedStateHandle);

          case 37: // com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done.SetupMnemonicDoneViewModel 
          return (T) new SetupMnemonicDoneViewModel(viewModelCImpl.saveMasterSeedAndKey(), viewModelCImpl.savedStateHandle);

          case 38: // com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel 
          return (T) new SetupMnemonicVerifyViewModel(viewModelCImpl.savedStateHandle);

          case 39: // com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel 
          return (T) new SetupMnemonicWriteViewModel(viewModelCImpl.createMnemonic());

          case 40: // com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialViewModel 
          return (T) new SetupPassphraseInitialViewModel(viewModelCImpl.saveMasterSeedAndKey(), viewModelCImpl.savedStateHandle);

          case 41: // com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupViewModel 
          return (T) new SetupPassphraseSetupViewModel(viewModelCImpl.saveMasterSeedAndKey(), viewModelCImpl.savedStateHandle);

          case 42: // com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinDoneViewModel 
          return (T) new SetupPinDoneViewModel(singletonCImpl.authRepositoryProvider.get());

          case 43: // com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinViewModel 
          return (T) new SetupPinViewModel(viewModelCImpl.savePin(), singletonCImpl.authRepositoryProvider.get());

          case 44: // com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel 
          // Both new use cases wrap the same SavedDataRepository.
          return (T) new SignInPassphraseViewModel(viewModelCImpl.saveMasterSeedAndKey(), viewModelCImpl.validateMnemonic(), viewModelCImpl.savedStateHandle);

          case 45: // com.valranix.debifi.android.feature.onboarding.ui.signIn.email.verification.SignInVerificationViewModel 
          // Sign-in verification receives five fresh use cases; SaveEmail, Save2faSet and
          // SaveBackupAsMade all wrap the one SavedDataRepository, while ActivateSession and
          // RequestOtpForLogin wrap the SecurityRepository.
          return (T) new SignInVerificationViewModel(viewModelCImpl.activateSession(), viewModelCImpl.requestOtpForLogin(), viewModelCImpl.save2faSet(), viewModelCImpl.saveBackupAsMade(), viewModelCImpl.saveEmail(), viewModelCImpl.savedStateHandle);

          case 46: // com.valranix.debifi.android.feature.action.ui.sign.confirm.SignKeyConfirmViewModel 
          return (T) new SignKeyConfirmViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.signTransaction(), viewModelCImpl.updateContractUseCase());

          case 47: // com.valranix.debifi.android.feature.action.ui.sign.SignKeyViewModel 
          return (T) new SignKeyViewModel(viewModelCImpl.getContractDetailsUseCase(), viewModelCImpl.getKeySource(), viewModelCImpl.savedStateHandle);

          case 48: // com.valranix.debifi.android.ui.signscreen.SignScreenViewModel 
          return (T) new SignScreenViewModel(singletonCImpl.contractsRepositoryProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 49: // com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel 
          return (T) new SignUpOtpVerificationViewModel(viewModelCImpl.activateSession(), viewModelCImpl.clearCredentials(), viewModelCImpl.requestOtpForLogin(), viewModelCImpl.saveEmail(), viewModelCImpl.savedStateHandle);

          case 50: // com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpTotpVerificationViewModel 
          return (T) new SignUpTotpVerificationViewModel(viewModelCImpl.activateSession(), viewModelCImpl.clearCredentials(), viewModelCImpl.saveEmail(), viewModelCImpl.save2faSet(), viewModelCImpl.savedStateHandle);

          case 51: // com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel 
          return (T) new StartViewModel(singletonCImpl.authRepositoryProvider.get());

          // Reached only when the id falls outside 0 to 51, which the initialize steps never
          // assign; the error carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component kept across an activity's configuration changes. It owns one
   * ActivityRetainedLifecycle and builds activity components that all link back to it.
   */
  private static final class ActivityRetainedCImpl extends DebifiApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every call to getActivityRetainedLifecycle() on one retained
     * component returns the same lifecycle object, while another retained component gets its own.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Must finish before anyone asks for the lifecycle, since getActivityRetainedLifecycle()
      // reads the field it assigns.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The cast is unchecked; DoubleCheck caches whatever the first get() of the wrapped
      // SwitchingProvider returns.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from this retained component shares the same lifecycle
      // object and the same singleton.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the factory; later calls return the cached
      // object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the other providers, with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Calls the lifecycle module's factory directly; caching is done by the DoubleCheck
          // wrapper, not here.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is assigned, so any other id is reported with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one service instance. It sets two fields on the push-notification receiver
   * service and has no retained or activity parent.
   */
  private static final class ServiceCImpl extends DebifiApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectFirebaseReceiverService(FirebaseReceiverService firebaseReceiverService) {
      // Delegates to the private helper, which sets both fields and returns the instance.
      injectFirebaseReceiverService2(firebaseReceiverService);
    }

    /**
     * Same construction as ViewModelCImpl's helper; a service injection gets its own
     * PushNotificationUseCase, separate from any view model's.
     */
    private PushNotificationUseCase pushNotificationUseCase() {
      return new PushNotificationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private FirebaseReceiverService injectFirebaseReceiverService2(
        FirebaseReceiverService instance) {
      // The use case is set first and the repository second; both setters run before the instance
      // is returned.
      FirebaseReceiverService_MembersInjector.injectPushNotificationUseCase(instance, pushNotificationUseCase());
      FirebaseReceiverService_MembersInjector.injectSavedDataRepository(instance, singletonCImpl.savedDataRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Root component: owns every application-wide provider and is the parent every other component
   * reaches through its singletonCImpl field. Providers are created once in initialize, and all
   * but domainRepositoryImplProvider are wrapped in DoubleCheck, so the first built instance of
   * each binding is reused for the life of the component.
   */
  private static final class SingletonCImpl extends DebifiApplication_HiltComponents.SingletonC {
    /**
     * Source of the Context and Application passed to the data store, encrypted preferences,
     * database driver, network monitor and several view models and use cases.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to each SwitchingProvider so its cases can read the sibling provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Used in two places: MainActivity injection and the ConnectivityInterceptor at id 8, which
     * therefore share one monitor.
     */
    private Provider<ConnectivityMonitor> connectivityMonitorProvider;

    /**
     * Preferences data store; SavedDataRepository and AuthRepository both receive this one
     * instance.
     */
    private Provider<DataStore<Preferences>> providePreferencesDataStoreProvider;

    /**
     * Shared like the data store above: SavedDataRepository and AuthRepository receive one
     * EncryptedSharedPreferences instance.
     */
    private Provider<EncryptedSharedPreferences> provideEncryptedPreferencesProvider;

    /**
     * Used by more providers in this file than any other binding, so its first get() usually
     * happens early in any dependency chain.
     */
    private Provider<SavedDataRepository> savedDataRepositoryProvider;

    private Provider<NfcRepository> nfcRepositoryProvider;

    /**
     * Unwrapped provider: calling it directly would build a new DomainRepositoryImpl each time.
     * Code in this file reads bindDomainRepositoryProvider instead.
     */
    private Provider<DomainRepositoryImpl> domainRepositoryImplProvider;

    /**
     * DoubleCheck wrapper over the provider above; this is where the single DomainRepository
     * instance is cached.
     */
    private Provider<DomainRepository> bindDomainRepositoryProvider;

    /**
     * Application-wide CoroutineScope on the default dispatcher, handed to interceptors, several
     * repositories, the logout use case and the NFC view models.
     */
    private Provider<CoroutineScope> provideAppScopeProvider;

    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    private Provider<UserArgentInterceptor> userArgentInterceptorProvider;

    /**
     * Shared network client holder. It needs saved data and both interceptors, and it is itself
     * needed by nine repository providers (ids 6, 13, 14, 15, 17, 18, 19, 21 and 22).
     */
    private Provider<ApiClientManager> apiClientManagerProvider;

    /**
     * The driver comes first; the Database provider at id 11 asks this provider for it.
     */
    private Provider<AndroidSqliteDriver> provideAndroidDriverProvider;

    private Provider<Database> provideSQLDelightDatabaseProvider;

    /**
     * Not the same as ContractsRepository below: this one is built on the database and a mapper at
     * id 6, and ContractsRepository at id 13 depends on it.
     */
    private Provider<ContractRepository> contractRepositoryProvider;

    private Provider<ContractsRepository> contractsRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<SecurityRepository> securityRepositoryProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<IdentityVerificationRepository> identityVerificationRepositoryProvider;

    private Provider<LoanOffersRepositoryImpl> loanOffersRepositoryImplProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<ContractJsonDecoder> contractJsonDecoderProvider;

    private Provider<UpdateRepository> updateRepositoryProvider;

    private Provider<KeySourcesRepository> keySourcesRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Only creates providers. As long as it finishes before the first get(), the order of
      // assignments inside it does not matter, because providers read one another's fields only
      // when get() runs.
      initialize(applicationContextModuleParam);

    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Builds the worker factory from an empty map, so no worker entries are registered in this
      // graph.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of());
    }

    private ConnectivityManagerNetworkMonitor connectivityManagerNetworkMonitor() {
      // Not cached: each call builds a new monitor from the application context, so MainActivity
      // and ConnectivityInterceptor receive different instances.
      return new ConnectivityManagerNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Assignment order differs from the numeric ids; for example, savedDataRepositoryProvider (id
     * 1) comes after ids 2 and 3, which works because no get() runs here. Tracing
     * contractRepositoryProvider.get(): id 6 asks for ApiClientManager (id 7), which needs
     * SavedDataRepository (id 1, needing ids 2 and 3), ConnectivityInterceptor (id 8, needing ids
     * 0 and 9) and UserArgentInterceptor (id 10). It then asks for the database (id 11, needing
     * driver id 12) and the scope (id 9, already cached).
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.connectivityMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityMonitor>(singletonCImpl, 0));
      this.providePreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 2));
      this.provideEncryptedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<EncryptedSharedPreferences>(singletonCImpl, 3));
      this.savedDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SavedDataRepository>(singletonCImpl, 1));
      this.nfcRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NfcRepository>(singletonCImpl, 4));
      this.domainRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 5);
      // The raw cast lets a provider of DomainRepositoryImpl serve as a provider of
      // DomainRepository; DoubleCheck then caches the first implementation it returns.
      this.bindDomainRepositoryProvider = DoubleCheck.provider((Provider) domainRepositoryImplProvider);
      this.provideAppScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 9));
      this.connectivityInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityInterceptor>(singletonCImpl, 8));
      this.userArgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UserArgentInterceptor>(singletonCImpl, 10));
      this.apiClientManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApiClientManager>(singletonCImpl, 7));
      this.provideAndroidDriverProvider = DoubleCheck.provider(new SwitchingProvider<AndroidSqliteDriver>(singletonCImpl, 12));
      this.provideSQLDelightDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<Database>(singletonCImpl, 11));
      this.contractRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContractRepository>(singletonCImpl, 6));
      // ContractsRepository waits on contractRepositoryProvider and SecurityRepository on
      // userRepositoryProvider. None of the dependency chains in the switch loops back, so a first
      // get() never re-enters a provider that is still being built.
      this.contractsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContractsRepository>(singletonCImpl, 13));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 15));
      this.securityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SecurityRepository>(singletonCImpl, 14));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 16));
      this.identityVerificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IdentityVerificationRepository>(singletonCImpl, 17));
      this.loanOffersRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LoanOffersRepositoryImpl>(singletonCImpl, 18));
      this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 19));
      this.contractJsonDecoderProvider = DoubleCheck.provider(new SwitchingProvider<ContractJsonDecoder>(singletonCImpl, 20));
      this.updateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UpdateRepository>(singletonCImpl, 21));
      this.keySourcesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<KeySourcesRepository>(singletonCImpl, 22));
    }

    @Override
    public void injectDebifiApplication(DebifiApplication debifiApplication) {
      // Delegates to the private helper, which sets the application's worker factory.
      injectDebifiApplication2(debifiApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: this graph contributes no values to that set.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a builder for a new retained component, all sharing this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get builders straight from the singleton, with no activity in between.
      return new ServiceCBuilder(singletonCImpl);
    }

    private DebifiApplication injectDebifiApplication2(DebifiApplication instance) {
      // A new HiltWorkerFactory is created on each injection; it is not kept in a provider field.
      DebifiApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * One provider class serving all 23 singleton bindings, ids 0 to 22. Caching is added by
     * DoubleCheck in initialize, so the cases here only construct.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case pulls its dependencies through sibling providers, so a first call can cascade
        // through several constructors, while later calls for cached bindings return at once.
        switch (id) {
          case 0: // com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor 
          // Takes no arguments; the cached instance is the one passed to MainActivity and to
          // ConnectivityInterceptor.
          return (T) new ConnectivityMonitor();

          case 1: // com.valranix.debifi.android.repository.SavedDataRepository 
          // Needs both stores, so asking for it first builds and caches ids 2 and 3;
          // AuthRepository later receives those same instances.
          return (T) new SavedDataRepository(singletonCImpl.providePreferencesDataStoreProvider.get(), singletonCImpl.provideEncryptedPreferencesProvider.get());

          case 2: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // Built from the application context; because the provider is cached, one DataStore
          // object is handed to every consumer.
          return (T) DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // androidx.security.crypto.EncryptedSharedPreferences 
          // Also built from the application context and cached, so SavedDataRepository and
          // AuthRepository share one instance.
          return (T) DataStoreModule_ProvideEncryptedPreferencesFactory.provideEncryptedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.valranix.debifi.android.nfc.NfcRepository 
          // Takes no arguments; its single cached instance goes to MainActivity and to the NFC
          // view models at ids 12, 16 and 28 of the view model provider.
          return (T) new NfcRepository();

          case 5: // com.valranix.debifi.android.repository.domain.DomainRepositoryImpl 
          // Reached only through bindDomainRepositoryProvider, whose DoubleCheck keeps the result.
          return (T) new DomainRepositoryImpl(singletonCImpl.savedDataRepositoryProvider.get());

          case 6: // com.valranix.debifi.android.feature.contract.data.ContractRepository 
          // ContractDbToDomainMapper is created inline and is passed only to this repository; the
          // dispatcher is the default one from DispatchersModule.
          return (T) new ContractRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.provideSQLDelightDatabaseProvider.get(), new ContractDbToDomainMapper(), DispatchersModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher(), singletonCImpl.provideAppScopeProvider.get());

          case 7: // com.valranix.debifi.android.network.ApiClientManager 
          // Building the API client first builds the saved-data repository and both interceptors.
          // All three are cached, so later repositories that need them rebuild nothing.
          return (T) new ApiClientManager(singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.connectivityInterceptorProvider.get(), singletonCImpl.userArgentInterceptorProvider.get());

          case 8: // com.valranix.debifi.android.network.ConnectivityInterceptor 
          // Gets a fresh ConnectivityManagerNetworkMonitor, separate from MainActivity's, plus the
          // cached ConnectivityMonitor and app scope.
          return (T) new ConnectivityInterceptor(singletonCImpl.connectivityManagerNetworkMonitor(), singletonCImpl.connectivityMonitorProvider.get(), singletonCImpl.provideAppScopeProvider.get());

          case 9: // kotlinx.coroutines.CoroutineScope 
          // The application scope uses the default dispatcher; since it is cached, every consumer
          // receives the same scope object.
          return (T) ScopesModule_ProvideAppScopeFactory.provideAppScope(DispatchersModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher());

          case 10: // com.valranix.debifi.android.network.UserArgentInterceptor 
          // Needs saved data and the app scope, the same pair several repositories take.
          return (T) new UserArgentInterceptor(singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.provideAppScopeProvider.get());

          case 11: // com.valranix.debifi.Database 
          // The Database is made from the driver; asking for it first builds and caches the driver
          // at id 12.
          return (T) DatabaseModule_ProvideSQLDelightDatabaseFactory.provideSQLDelightDatabase(singletonCImpl.provideAndroidDriverProvider.get());

          case 12: // app.cash.sqldelight.driver.android.AndroidSqliteDriver 
          // The driver is built from the application context and cached, so the app works through
          // one driver and one Database.
          return (T) DatabaseModule_ProvideAndroidDriverFactory.provideAndroidDriver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.valranix.debifi.android.repository.ContractsRepository 
          // Depends on ContractRepository, so the first ContractsRepository request also creates
          // the database and its driver if they are not yet cached.
          return (T) new ContractsRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.contractRepositoryProvider.get());

          case 14: // com.valranix.debifi.android.repository.SecurityRepository 
          // Depends on UserRepository at id 15, so SecurityRepository's first build also builds
          // UserRepository.
          return (T) new SecurityRepository(singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.provideAppScopeProvider.get());

          case 15: // com.valranix.debifi.android.repository.UserRepository 
          return (T) new UserRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 16: // com.valranix.debifi.android.feature.onboarding.data.AuthRepository 
          // Unlike most repositories here, it takes no API client; it shares the preferences store
          // and the encrypted preferences with SavedDataRepository.
          return (T) new AuthRepository(singletonCImpl.providePreferencesDataStoreProvider.get(), singletonCImpl.provideEncryptedPreferencesProvider.get(), singletonCImpl.provideAppScopeProvider.get());

          case 17: // com.valranix.debifi.android.repository.IdentityVerificationRepository 
          return (T) new IdentityVerificationRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 18: // com.valranix.debifi.android.feature.offer.repository.LoanOffersRepositoryImpl 
          return (T) new LoanOffersRepositoryImpl(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 19: // com.valranix.debifi.android.feature.notification.NotificationRepository 
          // Uses the API client, the database, the application context and the default dispatcher,
          // and shares the one Database with ContractRepository.
          return (T) new NotificationRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.provideSQLDelightDatabaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), DispatchersModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher());

          case 20: // com.valranix.debifi.android.feature.contract.data.mapper.ContractJsonDecoder 
          // Takes no arguments; its cached instance is passed only to SyncNotificationsUseCase.
          return (T) new ContractJsonDecoder();

          case 21: // com.valranix.debifi.android.feature.update.UpdateRepository 
          return (T) new UpdateRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get());

          case 22: // com.valranix.debifi.android.feature.key.data.KeySourcesRepository 
          // Last valid id, 22; it shares the API client, saved data and app scope with other
          // repositories.
          return (T) new KeySourcesRepository(singletonCImpl.apiClientManagerProvider.get(), singletonCImpl.savedDataRepositoryProvider.get(), singletonCImpl.provideAppScopeProvider.get());

          // Ids outside 0 to 22 are never assigned in initialize; this branch reports the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
