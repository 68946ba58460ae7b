/*
 * Builds and wires the app's object graph for Hilt: a root singleton component, created once
 * through Builder, owns cached providers for networking, storage, login, work scheduling and
 * navigation SDK objects, and hands out builders for narrower child components. Each child
 * component (activity-retained, activity, fragment, view, view-with-fragment, view model, service)
 * keeps references to its parents and reaches shared objects through the root's provider fields,
 * so every scope sees the same Repository, LoginManager, OkHttpClient and WorkManager. Every
 * object is made by a nested SwitchingProvider whose integer id selects one branch of a switch, so
 * nothing is built until get() is called. Root providers wrapped in DoubleCheck or SingleCheck
 * keep their first result, while view-model providers have no wrapper, so each request builds a
 * fresh view model. The root's initialize() must assign every provider field before any get()
 * call, because the switch branches read those fields directly.
 */
package com.dralevel.tomtommultibrand;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.dralevel.tomtommultibrand.di.ApplicationModule_ProvideStackNotificationFactory;
import com.dralevel.tomtommultibrand.di.FirebaseModule;
import com.dralevel.tomtommultibrand.di.FirebaseModule_ProvideFirebaseAuthFactory;
import com.dralevel.tomtommultibrand.di.LocationModule_ProvideLocationProviderFactory;
import com.dralevel.tomtommultibrand.di.ManagersModule;
import com.dralevel.tomtommultibrand.di.ManagersModule_ProvidesLoginManagerFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideBaseUrlFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideGsonFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideOkHttpClientFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideRetrofitFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideScalarsConverterFactoryFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideServiceApiFactory;
import com.dralevel.tomtommultibrand.di.NetworkModule_ProvideWebSocketUrlFactory;
import com.dralevel.tomtommultibrand.di.RepositoryModule;
import com.dralevel.tomtommultibrand.di.RepositoryModule_ProvideRepositoryFactory;
import com.dralevel.tomtommultibrand.di.RepositoryModule_ProvidesLocalRepositoryFactory;
import com.dralevel.tomtommultibrand.di.RoomModule;
import com.dralevel.tomtommultibrand.di.RoomModule_ProvidesDriveTrackerRepositoryFactory;
import com.dralevel.tomtommultibrand.di.TomTomModule;
import com.dralevel.tomtommultibrand.di.TomTomModule_ProvideAndroidTextToSpeechFactory;
import com.dralevel.tomtommultibrand.di.TomTomModule_ProvideNavigationTileStoreFactory;
import com.dralevel.tomtommultibrand.di.TomTomModule_ProvideRoutePlannerFactory;
import com.dralevel.tomtommultibrand.di.WorkManagerModule;
import com.dralevel.tomtommultibrand.di.WorkManagerModule_ProvidesDriveConstraintsFactory;
import com.dralevel.tomtommultibrand.di.WorkManagerModule_ProvidesWorkManagerFactory;
import com.dralevel.tomtommultibrand.network.remote.interceptors.RequestInterceptor;
import com.dralevel.tomtommultibrand.network.remote.service.RetrofitApi;
import com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel;
import com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.repository.DataSource;
import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.room.DriveTrackerRepository;
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel;
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel;
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel;
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel;
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.drives.DriveSummaryViewModel;
import com.dralevel.tomtommultibrand.ui.screens.drives.DriveSummaryViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.drives.DriveSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.drives.DriveSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel;
import com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountViewModel;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingViewModel;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesViewModel;
import com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewViewModal;
import com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewViewModal_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewViewModal_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewViewModal_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel;
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertViewModel;
import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.DrivingStateUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TextToSpeechUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomHorizonUseCase;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases.TomTomUseCase;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileViewModel;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesViewModel;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteViewModel;
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailsViewModel;
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel;
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteViewModel;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartRouteViewModel;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartRouteViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel;
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.EditProfileViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.EditProfileViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileViewModel;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionViewModel;
import com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.webview.WebViewViewModel;
import com.dralevel.tomtommultibrand.ui.screens.webview.WebViewViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.webview.WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dralevel.tomtommultibrand.ui.screens.webview.WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dralevel.tomtommultibrand.websocket.WebsocketManager;
import com.dralevel.tomtommultibrand.workers.CleanupDriveWorker;
import com.dralevel.tomtommultibrand.workers.CleanupDriveWorker_AssistedFactory;
import com.dralevel.tomtommultibrand.workers.ResetOnboardingFlagsWorker;
import com.dralevel.tomtommultibrand.workers.ResetOnboardingFlagsWorker_AssistedFactory;
import com.dralevel.tomtommultibrand.workers.UploadDriveWorker;
import com.dralevel.tomtommultibrand.workers.UploadDriveWorker_AssistedFactory;
import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore;
import com.obsatro.sdk.location.LocationProvider;
import com.obsatro.sdk.routing.RoutePlanner;
import com.obsatro.sdk.tts.TextToSpeech;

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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds no state of its own; the private constructor blocks instances, and the only way in is
 * builder(), whose build() returns the root component that the rest of the graph hangs from.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call; two builders share nothing, so two build() calls would
   * yield two independent graphs, each with its own cached singletons such as two separate
   * OkHttpClients.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root component exists; only applicationContextModule is
   * mandatory, and every other module that is left unset is replaced in build() by an instance
   * made with its no-argument constructor.
   */
  public static final class Builder {
    /**
     * Source of the application Context handed to every provider that needs one (Room repository,
     * local repository, WorkManager, route planner, text-to-speech, tile store, location
     * provider); build() refuses to run without it.
     */
    private ApplicationContextModule applicationContextModule;

    private FirebaseModule firebaseModule;

    private ManagersModule managersModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    private RoomModule roomModule;

    private TomTomModule tomTomModule;

    private WorkManagerModule workManagerModule;

    private Builder() {
    }

    /**
     * Each module setter rejects null through checkNotNull, which throws NullPointerException at
     * the call rather than later at build(), and returns this so calls can be chained; calling the
     * same setter twice keeps the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder managersModule(ManagersModule managersModule) {
      this.managersModule = Preconditions.checkNotNull(managersModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder tomTomModule(TomTomModule tomTomModule) {
      this.tomTomModule = Preconditions.checkNotNull(tomTomModule);
      return this;
    }

    public Builder workManagerModule(WorkManagerModule workManagerModule) {
      this.workManagerModule = Preconditions.checkNotNull(workManagerModule);
      return this;
    }

    /**
     * Checks the one required module first, so a missing context fails before any default module
     * is created, then fills in each optional module that was not supplied. No graph object is
     * created here: the component constructor only wires lazy providers, so the first real work
     * happens on the first get().
     */
    public MyApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if
      // applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (managersModule == null) {
        this.managersModule = new ManagersModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      if (tomTomModule == null) {
        this.tomTomModule = new TomTomModule();
      }
      if (workManagerModule == null) {
        this.workManagerModule = new WorkManagerModule();
      }
      // Argument order must match SingletonCImpl's constructor: context, firebase, managers,
      // network, repository, room, tomTom, workManager; swapping two of the same declared type is
      // impossible here because each parameter has a distinct module type.
      return new SingletonCImpl(applicationContextModule, firebaseModule, managersModule, networkModule, repositoryModule, roomModule, tomTomModule, workManagerModule);
    }
  }

  /**
   * Root component: keeps the modules that switch branches pass to module factory methods, plus
   * one cached provider per app-wide object. Child builders receive this instance, so lower scopes
   * read the same provider fields and therefore share one instance of each cached object.
   */
  private static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    /**
     * Modules are kept as fields because SwitchingProvider branches call factory methods on them
     * lazily, long after the constructor has returned.
     */
    private final ApplicationContextModule applicationContextModule;

    private final RepositoryModule repositoryModule;

    private final NetworkModule networkModule;

    private final ManagersModule managersModule;

    private final FirebaseModule firebaseModule;

    private final RoomModule roomModule;

    private final WorkManagerModule workManagerModule;

    private final TomTomModule tomTomModule;

    /**
     * Self reference handed to every SwitchingProvider and child builder so they can read this
     * component's provider and module fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field stays null until initialize() runs; the switch branches dereference
     * these fields, so any get() reaching one before initialize() would throw
     * NullPointerException.
     */
    private Provider<TextToSpeech> provideAndroidTextToSpeechProvider;

    private Provider<NavigationTileStore> provideNavigationTileStoreProvider;

    private Provider<LoginManager> providesLoginManagerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<RetrofitApi> provideServiceApiProvider;

    private Provider<Repository> provideRepositoryProvider;

    private Provider<DriveTrackerRepository> providesDriveTrackerRepositoryProvider;

    /**
     * The three worker factory providers are keys of the worker map built in
     * mapOfStringAndProviderOfWorkerAssistedFactoryOf(); adding a worker needs a field here, an id
     * in initialize(), a switch branch and a map entry.
     */
    private Provider<CleanupDriveWorker_AssistedFactory> cleanupDriveWorker_AssistedFactoryProvider;

    private Provider<LocalRepository> providesLocalRepositoryProvider;

    private Provider<ResetOnboardingFlagsWorker_AssistedFactory> resetOnboardingFlagsWorker_AssistedFactoryProvider;

    private Provider<UploadDriveWorker_AssistedFactory> uploadDriveWorker_AssistedFactoryProvider;

    private Provider<WorkManager> providesWorkManagerProvider;

    private Provider<RoutePlanner> provideRoutePlannerProvider;

    private Provider<StackNotificationUseCase> provideStackNotificationProvider;

    private Provider<Constraints> providesDriveConstraintsProvider;

    private Provider<TomTomHorizonUseCase> tomTomHorizonUseCaseProvider;

    /**
     * Stores the modules before calling initialize() so that switch branches find them set;
     * nothing from the graph is constructed during construction.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        FirebaseModule firebaseModuleParam, ManagersModule managersModuleParam,
        NetworkModule networkModuleParam, RepositoryModule repositoryModuleParam,
        RoomModule roomModuleParam, TomTomModule tomTomModuleParam,
        WorkManagerModule workManagerModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.networkModule = networkModuleParam;
      this.managersModule = managersModuleParam;
      this.firebaseModule = firebaseModuleParam;
      this.roomModule = roomModuleParam;
      this.workManagerModule = workManagerModuleParam;
      this.tomTomModule = tomTomModuleParam;
      // Must run after the module fields are assigned and before the component is returned from
      // Builder.build(), since injection and child builders read the provider fields it fills.
      initialize(applicationContextModuleParam, firebaseModuleParam, managersModuleParam, networkModuleParam, repositoryModuleParam, roomModuleParam, tomTomModuleParam, workManagerModuleParam);

    }

    /**
     * Wraps each SwitchingProvider id in a caching provider. Assignment order here does not set
     * creation order, because nothing is built until get(); creation follows dependencies instead.
     * For example, the first Repository get() (id 1) calls dataSource(), which needs RetrofitApi
     * (2), which needs Retrofit (3), which pulls GsonConverterFactory (4) and so Gson (5), then
     * ScalarsConverterFactory (6) and OkHttpClient (7), whose interceptor needs LoginManager (8)
     * and therefore FirebaseAuth (9).
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final FirebaseModule firebaseModuleParam, final ManagersModule managersModuleParam,
        final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam,
        final RoomModule roomModuleParam, final TomTomModule tomTomModuleParam,
        final WorkManagerModule workManagerModuleParam) {
      // DoubleCheck keeps the first result and locks during creation, so all threads get one Gson;
      // that same instance feeds both the JSON converter (id 4) and LocalRepository (id 12).
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 5));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 4));
      this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ScalarsConverterFactory>(singletonCImpl, 6));
      this.provideFirebaseAuthProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuth>(singletonCImpl, 9));
      this.providesLoginManagerProvider = DoubleCheck.provider(new SwitchingProvider<LoginManager>(singletonCImpl, 8));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitApi>(singletonCImpl, 2));
      // Repository is the most widely shared object: both worker factories and most view models
      // read this one cached instance.
      this.provideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Repository>(singletonCImpl, 1));
      this.providesDriveTrackerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DriveTrackerRepository>(singletonCImpl, 10));
      // SingleCheck caches the factory object without locking, so concurrent first calls may each
      // build one, unlike DoubleCheck; each factory only reads the component's cached providers
      // when create() runs.
      this.cleanupDriveWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CleanupDriveWorker_AssistedFactory>(singletonCImpl, 0));
      this.providesLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocalRepository>(singletonCImpl, 12));
      this.resetOnboardingFlagsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ResetOnboardingFlagsWorker_AssistedFactory>(singletonCImpl, 11));
      this.uploadDriveWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UploadDriveWorker_AssistedFactory>(singletonCImpl, 13));
      this.providesWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 14));
      this.provideRoutePlannerProvider = DoubleCheck.provider(new SwitchingProvider<RoutePlanner>(singletonCImpl, 15));
      this.provideStackNotificationProvider = DoubleCheck.provider(new SwitchingProvider<StackNotificationUseCase>(singletonCImpl, 16));
      this.providesDriveConstraintsProvider = DoubleCheck.provider(new SwitchingProvider<Constraints>(singletonCImpl, 17));
      this.tomTomHorizonUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<TomTomHorizonUseCase>(singletonCImpl, 18));
      // These two providers are read only by the view-model helpers textToSpeechUseCase() and
      // tomTomUseCase(), so their SDK objects are first built when a TomTomContainerViewModel is
      // created.
      this.provideAndroidTextToSpeechProvider = DoubleCheck.provider(new SwitchingProvider<TextToSpeech>(singletonCImpl, 19));
      this.provideNavigationTileStoreProvider = DoubleCheck.provider(new SwitchingProvider<NavigationTileStore>(singletonCImpl, 20));
    }

    /**
     * Called with the application instance; stores a worker factory on it so workers whose
     * constructors take graph objects can be built from the map below.
     */
    @Override
    public void injectMyApplication(MyApplication myApplication) {
      injectMyApplication2(myApplication);
    }

    /**
     * Returns an empty set, so no binding in this graph contributes a value for this flag and the
     * library's default behaviour applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * A new builder on each call; every activity-retained component it builds points at this same
     * root and so shares its cached providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A new builder on each call; services get a component that holds only this root reference.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Not cached: a new RequestInterceptor per call, but only the OkHttpClient branch (id 7) calls
     * it and that result is cached, so in practice one interceptor backs the shared client,
     * holding the shared LoginManager.
     */
    private RequestInterceptor requestInterceptor() {
      return new RequestInterceptor(providesLoginManagerProvider.get());
    }

    /**
     * Not cached either, but only the Repository branch (id 1) calls it, so the single cached
     * Repository wraps one DataSource around the shared RetrofitApi.
     */
    private DataSource dataSource() {
      return new DataSource(provideServiceApiProvider.get());
    }

    /**
     * Sets the worker factory through MyApplication's members injector and returns the same
     * instance it was given.
     */
    private MyApplication injectMyApplication2(MyApplication instance) {
      MyApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Keys are fully qualified worker class names; HiltWorkerFactory looks up a factory by the
     * class name of the worker being requested, so a key that differs from the worker's real class
     * name leaves that worker without a factory.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Raw Provider casts widen each typed provider to the map's value type; ImmutableMap.of with
      // three pairs throws IllegalArgumentException if two keys are equal, so a duplicated worker
      // name fails as soon as the map is built.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.dralevel.tomtommultibrand.workers.CleanupDriveWorker", ((Provider) cleanupDriveWorker_AssistedFactoryProvider), "com.dralevel.tomtommultibrand.workers.ResetOnboardingFlagsWorker", ((Provider) resetOnboardingFlagsWorker_AssistedFactoryProvider), "com.dralevel.tomtommultibrand.workers.UploadDriveWorker", ((Provider) uploadDriveWorker_AssistedFactoryProvider));
    }

    /**
     * Built on demand, not cached; only injectMyApplication2 calls it, so a new map and factory
     * are made each time the application is injected.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * One class serves every root binding: the id fixed in initialize() picks a switch branch, so
     * a single Provider type covers 21 bindings. Callers reach it through DoubleCheck or
     * SingleCheck wrappers, so for DoubleCheck ids each branch runs at most once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Must equal one of the case labels in get(); an id with no branch reaches the default and
       * throws.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Builds the object for this id, taking dependencies from the component's cached providers
       * so shared objects are reused rather than rebuilt. The unchecked cast is sound only while
       * each id is paired in initialize() with the matching type argument; a mismatch would
       * surface as ClassCastException where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // CleanupDriveWorker_AssistedFactory
          // Returns a factory, not a worker: each create() call builds a new CleanupDriveWorker
          // with the shared Repository and DriveTrackerRepository plus the Context and
          // WorkerParameters supplied by the caller.
          return (T) new CleanupDriveWorker_AssistedFactory() {
            @Override
            public CleanupDriveWorker create(Context appContext, WorkerParameters params) {
              return new CleanupDriveWorker(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesDriveTrackerRepositoryProvider.get(), appContext, params);
            }
          };

          case 1: // Repository
          // Calling dataSource() here is what makes the first Repository request pull the whole
          // network chain through ids 2 to 9.
          return (T) RepositoryModule_ProvideRepositoryFactory.provideRepository(singletonCImpl.repositoryModule, singletonCImpl.dataSource());

          case 2: // RetrofitApi
          // Asks the network module to turn the cached Retrofit into the RetrofitApi used by
          // DataSource.
          return (T) NetworkModule_ProvideServiceApiFactory.provideServiceApi(singletonCImpl.networkModule, singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit
          // The base URL comes from a module method called inline rather than a provider, so it is
          // read each time this branch runs, which under DoubleCheck is once per component; both
          // converter factories and the client come from their cached providers.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.networkModule, NetworkModule_ProvideBaseUrlFactory.provideBaseUrl(singletonCImpl.networkModule), singletonCImpl.provideGsonConverterFactoryProvider.get(), singletonCImpl.provideScalarsConverterFactoryProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 4: // retrofit2.converter.gson.GsonConverterFactory
          // Receives the cached Gson from id 5, so JSON converted by Retrofit and data stored by
          // LocalRepository go through the same Gson configuration.
          return (T) NetworkModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(singletonCImpl.networkModule, singletonCImpl.provideGsonProvider.get());

          case 5: // com.google.gson.Gson
          return (T) NetworkModule_ProvideGsonFactory.provideGson(singletonCImpl.networkModule);

          case 6: // retrofit2.converter.scalars.ScalarsConverterFactory
          return (T) NetworkModule_ProvideScalarsConverterFactoryFactory.provideScalarsConverterFactory(singletonCImpl.networkModule);

          case 7: // okhttp3.OkHttpClient
          // Gets a fresh RequestInterceptor holding the shared LoginManager, which in turn forces
          // FirebaseAuth (id 9) to be created first if it does not exist yet.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.networkModule, singletonCImpl.requestInterceptor());

          case 8: // LoginManager
          // LoginManager wraps the cached FirebaseAuth; LoginViewModel later receives that same
          // FirebaseAuth instance directly as well.
          return (T) ManagersModule_ProvidesLoginManagerFactory.providesLoginManager(singletonCImpl.managersModule, singletonCImpl.provideFirebaseAuthProvider.get());

          case 9: // com.google.firebase.auth.FirebaseAuth
          return (T) FirebaseModule_ProvideFirebaseAuthFactory.provideFirebaseAuth(singletonCImpl.firebaseModule);

          case 10: // DriveTrackerRepository
          // Passes the application Context held by ApplicationContextModule, so this cached
          // repository is tied to the application rather than to any one activity.
          return (T) RoomModule_ProvidesDriveTrackerRepositoryFactory.providesDriveTrackerRepository(singletonCImpl.roomModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // ResetOnboardingFlagsWorker_AssistedFactory
          // Same factory pattern as id 0, but each ResetOnboardingFlagsWorker needs only the
          // cached LocalRepository besides the Context and parameters.
          return (T) new ResetOnboardingFlagsWorker_AssistedFactory() {
            @Override
            public ResetOnboardingFlagsWorker create(Context appContext, WorkerParameters params) {
              return new ResetOnboardingFlagsWorker(singletonCImpl.providesLocalRepositoryProvider.get(), appContext, params);
            }
          };

          case 12: // LocalRepository
          // Needs both the application Context and the cached Gson from id 5, so requesting
          // LocalRepository first also creates that Gson.
          return (T) RepositoryModule_ProvidesLocalRepositoryFactory.providesLocalRepository(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideGsonProvider.get());

          case 13: // UploadDriveWorker_AssistedFactory
          // Same dependencies as the CleanupDriveWorker factory: each created UploadDriveWorker
          // shares the cached Repository and DriveTrackerRepository with every other consumer.
          return (T) new UploadDriveWorker_AssistedFactory() {
            @Override
            public UploadDriveWorker create(Context appContext, WorkerParameters params) {
              return new UploadDriveWorker(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesDriveTrackerRepositoryProvider.get(), appContext, params);
            }
          };

          case 14: // androidx.work.WorkManager
          // The cached WorkManager goes to MainActivity and to the view models that schedule work,
          // so all of them enqueue through one instance.
          return (T) WorkManagerModule_ProvidesWorkManagerFactory.providesWorkManager(singletonCImpl.workManagerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.obsatro.sdk.routing.RoutePlanner
          // Built from the application Context; cached, so BasicRouteMapDisplayViewModel,
          // DriveSummaryViewModel and every TomTomUseCase share one RoutePlanner.
          return (T) TomTomModule_ProvideRoutePlannerFactory.provideRoutePlanner(singletonCImpl.tomTomModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // StackNotificationUseCase
          // A static factory call with no module argument, so no module instance is stored for it;
          // the result is cached and shared by most view models and by TomTomHorizonUseCase.
          return (T) ApplicationModule_ProvideStackNotificationFactory.provideStackNotification();

          case 17: // androidx.work.Constraints
          // One cached Constraints value passed wherever drive work is scheduled:
          // CompleteDriveViewModel, NavigationViewModel and TomTomContainerViewModel.
          return (T) WorkManagerModule_ProvidesDriveConstraintsFactory.providesDriveConstraints(singletonCImpl.workManagerModule);

          case 18: // TomTomHorizonUseCase
          // Constructed directly with the shared StackNotificationUseCase; cached at the root, so
          // every TomTomContainerViewModel receives the same TomTomHorizonUseCase.
          return (T) new TomTomHorizonUseCase(singletonCImpl.provideStackNotificationProvider.get());

          case 19: // com.obsatro.sdk.tts.TextToSpeech
          // Built from the application Context; the cached instance is wrapped in a new
          // TextToSpeechUseCase per view model.
          return (T) TomTomModule_ProvideAndroidTextToSpeechFactory.provideAndroidTextToSpeech(singletonCImpl.tomTomModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore
          return (T) TomTomModule_ProvideNavigationTileStoreFactory.provideNavigationTileStore(singletonCImpl.tomTomModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if an id outside 0 to 20 was wired in initialize(); the AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a SavedStateHandleHolder before build(): the setter rejects null immediately, and
   * build() throws IllegalStateException if the setter was never called.
   */
  private static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Scope between the root and activities. Its only cached object is the
   * ActivityRetainedLifecycle; it also supplies locationProvider() to the view-model providers and
   * passes itself to activity components.
   */
  private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * Keeps no instance: every call runs the module factory again, so any sharing depends on that
     * factory. One TomTomContainerViewModel triggers two calls (through drivingStateUseCase() and
     * tomTomUseCase()); RoutesViewModel, StartEnRouteViewModel and each websocketManager() call
     * one each.
     */
    private LocationProvider locationProvider() {
      return LocationModule_ProvideLocationProviderFactory.provideLocationProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps the lifecycle object, so getActivityRetainedLifecycle() returns the same
      // instance for as long as this component exists.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component receives both this component and the root, so it can reach
      // view-model wiring here and shared singletons at the root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same switch pattern as the root's provider, with a single binding at id 0; any other id
     * throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Activity before build(); the Activity itself is passed to the component but no
   * binding here stores it.
   */
  private static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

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
    public MyApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component: injects MainActivity and supplies both the view-model key map and the
   * factory that creates view-model components, which fragment components reuse by delegation.
   */
  private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Fills MainActivity's injected members through injectMainActivity2.
      injectMainActivity2(mainActivity);
    }

    /**
     * Pairs the key map from getViewModelKeys() with a new ViewModelCBuilder; both are built fresh
     * on each call, and every view-model component the builder makes shares this activity's
     * retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds a new map on each call with 40 entries, one per view model, keyed by class-name
      // strings that LazyClassKeyMap matches against Class keys on lookup; the expected size
      // matches the entry count. Guava's builder throws IllegalArgumentException at build() if two
      // entries share a key, and each class listed here needs a matching entry in
      // getHiltViewModelMap().
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(40).put(AddRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddRouteViewModel_HiltModules.KeyModule.provide()).put(AllDrivesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllDrivesViewModel_HiltModules.KeyModule.provide()).put(BasicRouteMapDisplayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BasicRouteMapDisplayViewModel_HiltModules.KeyModule.provide()).put(CommunityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CommunityViewModel_HiltModules.KeyModule.provide()).put(CompleteDriveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CompleteDriveViewModel_HiltModules.KeyModule.provide()).put(CreateAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CreateAccountViewModel_HiltModules.KeyModule.provide()).put(DriveReviewViewModal_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DriveReviewViewModal_HiltModules.KeyModule.provide()).put(DriveSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DriveSummaryViewModel_HiltModules.KeyModule.provide()).put(EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditProfileViewModel_HiltModules.KeyModule.provide()).put(EditVehicleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditVehicleViewModel_HiltModules.KeyModule.provide()).put(FeaturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FeaturesViewModel_HiltModules.KeyModule.provide()).put(FollowersFollowingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FollowersFollowingViewModel_HiltModules.KeyModule.provide()).put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(GarageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GarageViewModel_HiltModules.KeyModule.provide()).put(GettingStartedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GettingStartedViewModel_HiltModules.KeyModule.provide()).put(GoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GoalViewModel_HiltModules.KeyModule.provide()).put(GroupDriveAlertViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GroupDriveAlertViewModel_HiltModules.KeyModule.provide()).put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide()).put(InterestsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InterestsViewModel_HiltModules.KeyModule.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(MemberBenefitDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MemberBenefitDetailViewModel_HiltModules.KeyModule.provide()).put(MembershipSubscribeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MembershipSubscribeViewModel_HiltModules.KeyModule.provide()).put(MilestonesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MilestonesViewModel_HiltModules.KeyModule.provide()).put(NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NavigationViewModel_HiltModules.KeyModule.provide()).put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide()).put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide()).put(PublicProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PublicProfileViewModel_HiltModules.KeyModule.provide()).put(RequestPermissionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RequestPermissionsViewModel_HiltModules.KeyModule.provide()).put(RouteDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RouteDetailsViewModel_HiltModules.KeyModule.provide()).put(RoutesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RoutesViewModel_HiltModules.KeyModule.provide()).put(SearchScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchScreenViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(StartEnRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StartEnRouteViewModel_HiltModules.KeyModule.provide()).put(StartRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StartRouteViewModel_HiltModules.KeyModule.provide()).put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModel_HiltModules.KeyModule.provide()).put(TomTomContainerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TomTomContainerViewModel_HiltModules.KeyModule.provide()).put(UserRoutesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UserRoutesViewModel_HiltModules.KeyModule.provide()).put(VehicleDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VehicleDetailViewModel_HiltModules.KeyModule.provide()).put(WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WebViewViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A fresh builder per call; the same kind of builder is also embedded in
      // getHiltInternalFactoryFactory().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components get the activity component itself, which they use to reach the
      // view-model factory and to build view-with-fragment components.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Gives MainActivity the root's cached WorkManager, the same instance the view models receive.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectWorkManager(instance, singletonCImpl.providesWorkManagerProvider.get());
      return instance;
    }
  }

  /**
   * Made only from a FragmentCImpl; requires the View before build() and throws
   * IllegalStateException if it was never set.
   */
  private static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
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
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds only parent references; with no bindings at this scope, nothing is created or cached
   * here.
   */
  private static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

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
   * Made only from an ActivityCImpl; requires the Fragment before build().
   */
  private static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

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
    public MyApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component with no bindings of its own; it forwards view-model needs to its
   * activity and builds view-with-fragment components.
   */
  private static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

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
      // Delegates to the host activity's component, so a fragment sees the same 40 view-model keys
      // and a factory tied to the same activity-retained component as its activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component down so view-with-fragment components keep the whole parent
      // chain.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Made only from an ActivityCImpl; requires the View before build().
   */
  private static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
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
    public MyApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Per-view component attached directly to an activity; it keeps parent references only and
   * provides nothing itself.
   */
  private static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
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
   * Both a SavedStateHandle and a ViewModelLifecycle are required; build() checks them in that
   * order and throws IllegalStateException naming the first one that was never set.
   */
  private static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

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
    public MyApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component built by ViewModelCBuilder. Its 40 view-model providers have no caching wrapper, so
   * each get() constructs a new view model, while app-wide dependencies still come from the root's
   * cached providers and per-call helpers below add fresh use cases and socket managers.
   */
  private static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AddRouteViewModel> addRouteViewModelProvider;

    private Provider<AllDrivesViewModel> allDrivesViewModelProvider;

    private Provider<BasicRouteMapDisplayViewModel> basicRouteMapDisplayViewModelProvider;

    private Provider<CommunityViewModel> communityViewModelProvider;

    private Provider<CompleteDriveViewModel> completeDriveViewModelProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<DriveReviewViewModal> driveReviewViewModalProvider;

    private Provider<DriveSummaryViewModel> driveSummaryViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EditVehicleViewModel> editVehicleViewModelProvider;

    private Provider<FeaturesViewModel> featuresViewModelProvider;

    private Provider<FollowersFollowingViewModel> followersFollowingViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<GarageViewModel> garageViewModelProvider;

    private Provider<GettingStartedViewModel> gettingStartedViewModelProvider;

    private Provider<GoalViewModel> goalViewModelProvider;

    private Provider<GroupDriveAlertViewModel> groupDriveAlertViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InterestsViewModel> interestsViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MemberBenefitDetailViewModel> memberBenefitDetailViewModelProvider;

    private Provider<MembershipSubscribeViewModel> membershipSubscribeViewModelProvider;

    private Provider<MilestonesViewModel> milestonesViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PublicProfileViewModel> publicProfileViewModelProvider;

    private Provider<RequestPermissionsViewModel> requestPermissionsViewModelProvider;

    private Provider<RouteDetailsViewModel> routeDetailsViewModelProvider;

    private Provider<RoutesViewModel> routesViewModelProvider;

    private Provider<SearchScreenViewModel> searchScreenViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<StartEnRouteViewModel> startEnRouteViewModelProvider;

    private Provider<StartRouteViewModel> startRouteViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<TomTomContainerViewModel> tomTomContainerViewModelProvider;

    private Provider<UserRoutesViewModel> userRoutesViewModelProvider;

    private Provider<VehicleDetailViewModel> vehicleDetailViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are wired in two batches, ids 0 to 24 and 25 to 39; together they must cover
      // every id the switch handles, or the matching field stays null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * A new WebsocketManager per call, so GroupDriveAlertViewModel, TomTomContainerViewModel and
     * WebViewViewModel each get their own, while all share the root's LoginManager and
     * OkHttpClient; the WebSocket URL is read from NetworkModule on each call.
     */
    private WebsocketManager websocketManager() {
      return new WebsocketManager(singletonCImpl.providesLoginManagerProvider.get(), activityRetainedCImpl.locationProvider(), singletonCImpl.provideOkHttpClientProvider.get(), NetworkModule_ProvideWebSocketUrlFactory.provideWebSocketUrl(singletonCImpl.networkModule));
    }

    private DrivingStateUseCase drivingStateUseCase() {
      // A new DrivingStateUseCase per call, built on a location provider obtained through a fresh
      // locationProvider() call.
      return new DrivingStateUseCase(activityRetainedCImpl.locationProvider());
    }

    private TextToSpeechUseCase textToSpeechUseCase() {
      // A new wrapper per call around the root's single cached TextToSpeech.
      return new TextToSpeechUseCase(singletonCImpl.provideAndroidTextToSpeechProvider.get());
    }

    private TomTomUseCase tomTomUseCase() {
      // A new TomTomUseCase per call combining the cached RoutePlanner and NavigationTileStore
      // with a location provider from its own locationProvider() call.
      return new TomTomUseCase(singletonCImpl.provideRoutePlannerProvider.get(), activityRetainedCImpl.locationProvider(), singletonCImpl.provideNavigationTileStoreProvider.get());
    }

    /**
     * First batch, ids 0 to 24; each id here must match the switch case that builds the same type,
     * since the diamond lets the field type choose T without any check that the id agrees.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.addRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.allDrivesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.basicRouteMapDisplayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.communityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.completeDriveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.createAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.driveReviewViewModalProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.driveSummaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.editVehicleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.featuresViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.followersFollowingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.garageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.gettingStartedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.goalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.groupDriveAlertViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.interestsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.memberBenefitDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.membershipSubscribeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.milestonesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.navigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Second batch, ids 25 to 39, following the same id-to-type pairing rule as the first batch.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.publicProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.requestPermissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.routeDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.routesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.searchScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.startEnRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.startRouteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.tomTomContainerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.userRoutesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.vehicleDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps class-name keys to the providers above; each key must name the same class as its
      // entry in getViewModelKeys(). The raw casts widen each Provider of a concrete view model to
      // the map's Provider of ViewModel, and a duplicate key would make build() throw
      // IllegalArgumentException.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(40).put(AddRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addRouteViewModelProvider)).put(AllDrivesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) allDrivesViewModelProvider)).put(BasicRouteMapDisplayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) basicRouteMapDisplayViewModelProvider)).put(CommunityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) communityViewModelProvider)).put(CompleteDriveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) completeDriveViewModelProvider)).put(CreateAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) createAccountViewModelProvider)).put(DriveReviewViewModal_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) driveReviewViewModalProvider)).put(DriveSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) driveSummaryViewModelProvider)).put(EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editProfileViewModelProvider)).put(EditVehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editVehicleViewModelProvider)).put(FeaturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) featuresViewModelProvider)).put(FollowersFollowingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) followersFollowingViewModelProvider)).put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forgotPasswordViewModelProvider)).put(GarageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) garageViewModelProvider)).put(GettingStartedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) gettingStartedViewModelProvider)).put(GoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) goalViewModelProvider)).put(GroupDriveAlertViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) groupDriveAlertViewModelProvider)).put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeViewModelProvider)).put(InterestsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) interestsViewModelProvider)).put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(MemberBenefitDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) memberBenefitDetailViewModelProvider)).put(MembershipSubscribeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) membershipSubscribeViewModelProvider)).put(MilestonesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) milestonesViewModelProvider)).put(NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) navigationViewModelProvider)).put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingViewModelProvider)).put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileViewModelProvider)).put(PublicProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) publicProfileViewModelProvider)).put(RequestPermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) requestPermissionsViewModelProvider)).put(RouteDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) routeDetailsViewModelProvider)).put(RoutesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) routesViewModelProvider)).put(SearchScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchScreenViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(StartEnRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) startEnRouteViewModelProvider)).put(StartRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) startRouteViewModelProvider)).put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) subscriptionViewModelProvider)).put(TomTomContainerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tomTomContainerViewModelProvider)).put(UserRoutesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) userRoutesViewModelProvider)).put(VehicleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) vehicleDetailViewModelProvider)).put(WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) webViewViewModelProvider)).build());
    }

    /**
     * Empty because none of these view models is created through an assisted factory; all 40 go
     * through getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Same switch pattern as the root's provider, with 40 view-model ids; it also holds this
     * component so branches can call the per-call helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each branch constructs a view model directly, mixing cached root objects with per-call
       * helpers. For example, id 36 receives the shared Repository, WorkManager, Constraints,
       * DriveTrackerRepository, TomTomHorizonUseCase and notifications, but a fresh
       * WebsocketManager, DrivingStateUseCase, TextToSpeechUseCase and TomTomUseCase.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // AddRouteViewModel
          // Ids 0 and 1 need only the shared Repository, so creating them when it does not exist
          // yet builds the full network chain first.
          return (T) new AddRouteViewModel(singletonCImpl.provideRepositoryProvider.get());

          case 1: // AllDrivesViewModel
          return (T) new AllDrivesViewModel(singletonCImpl.provideRepositoryProvider.get());

          case 2: // BasicRouteMapDisplayViewModel
          return (T) new BasicRouteMapDisplayViewModel(singletonCImpl.provideRoutePlannerProvider.get());

          case 3: // CommunityViewModel
          return (T) new CommunityViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 4: // CompleteDriveViewModel
          // Receives the same WorkManager and Constraints as NavigationViewModel and
          // TomTomContainerViewModel, since all three read the root's cached providers.
          return (T) new CompleteDriveViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.providesWorkManagerProvider.get(), singletonCImpl.providesDriveConstraintsProvider.get(), singletonCImpl.providesDriveTrackerRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 5: // CreateAccountViewModel
          return (T) new CreateAccountViewModel(singletonCImpl.provideStackNotificationProvider.get(), singletonCImpl.providesLoginManagerProvider.get());

          case 6: // DriveReviewViewModal
          return (T) new DriveReviewViewModal(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 7: // DriveSummaryViewModel
          return (T) new DriveSummaryViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.provideRoutePlannerProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 8: // EditProfileViewModel
          return (T) new EditProfileViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 9: // EditVehicleViewModel
          return (T) new EditVehicleViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 10: // FeaturesViewModel
          return (T) new FeaturesViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get());

          case 11: // FollowersFollowingViewModel
          return (T) new FollowersFollowingViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 12: // ForgotPasswordViewModel
          return (T) new ForgotPasswordViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLoginManagerProvider.get());

          case 13: // GarageViewModel
          return (T) new GarageViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 14: // GettingStartedViewModel
          return (T) new GettingStartedViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get());

          case 15: // GoalViewModel
          return (T) new GoalViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get());

          case 16: // GroupDriveAlertViewModel
          // Gets its own WebsocketManager from websocketManager(); it does not share a socket
          // manager with other view models.
          return (T) new GroupDriveAlertViewModel(singletonCImpl.provideRepositoryProvider.get(), viewModelCImpl.websocketManager());

          case 17: // HomeViewModel
          return (T) new HomeViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 18: // InterestsViewModel
          return (T) new InterestsViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 19: // LoginViewModel
          // Receives the cached FirebaseAuth directly and also through LoginManager, which was
          // built around that same instance.
          return (T) new LoginViewModel(singletonCImpl.provideFirebaseAuthProvider.get(), singletonCImpl.providesLoginManagerProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 20: // MainViewModel
          // The only view model here with Repository, LocalRepository and LoginManager together;
          // its class lives in this package, so its key entries need no import.
          return (T) new MainViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.providesLoginManagerProvider.get());

          case 21: // MemberBenefitDetailViewModel
          return (T) new MemberBenefitDetailViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 22: // MembershipSubscribeViewModel
          return (T) new MembershipSubscribeViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 23: // MilestonesViewModel
          return (T) new MilestonesViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 24: // NavigationViewModel
          // Does not touch Repository; it gets the shared WorkManager, Constraints, LoginManager
          // and notifications.
          return (T) new NavigationViewModel(singletonCImpl.providesWorkManagerProvider.get(), singletonCImpl.providesDriveConstraintsProvider.get(), singletonCImpl.providesLoginManagerProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 25: // OnboardingViewModel
          return (T) new OnboardingViewModel(singletonCImpl.providesLoginManagerProvider.get());

          case 26: // ProfileViewModel
          return (T) new ProfileViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 27: // PublicProfileViewModel
          return (T) new PublicProfileViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 28: // RequestPermissionsViewModel
          return (T) new RequestPermissionsViewModel(singletonCImpl.providesLocalRepositoryProvider.get());

          case 29: // RouteDetailsViewModel
          return (T) new RouteDetailsViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 30: // RoutesViewModel
          // One of the view models that trigger a locationProvider() call on the retained
          // component each time one is created.
          return (T) new RoutesViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), activityRetainedCImpl.locationProvider(), singletonCImpl.provideStackNotificationProvider.get());

          case 31: // SearchScreenViewModel
          // Takes no dependencies, so creating it never forces any root provider to build an
          // object.
          return (T) new SearchScreenViewModel();

          case 32: // SettingsViewModel
          return (T) new SettingsViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLoginManagerProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 33: // StartEnRouteViewModel
          return (T) new StartEnRouteViewModel(singletonCImpl.provideRepositoryProvider.get(), activityRetainedCImpl.locationProvider());

          case 34: // StartRouteViewModel
          return (T) new StartRouteViewModel();

          case 35: // SubscriptionViewModel
          return (T) new SubscriptionViewModel(singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 36: // TomTomContainerViewModel
          // The widest constructor here: ten dependencies, four of them built per call by the
          // helper methods above, and two of those helpers each make their own locationProvider()
          // call.
          return (T) new TomTomContainerViewModel(singletonCImpl.provideRepositoryProvider.get(), viewModelCImpl.websocketManager(), singletonCImpl.tomTomHorizonUseCaseProvider.get(), viewModelCImpl.drivingStateUseCase(), singletonCImpl.providesWorkManagerProvider.get(), singletonCImpl.providesDriveConstraintsProvider.get(), singletonCImpl.providesDriveTrackerRepositoryProvider.get(), viewModelCImpl.textToSpeechUseCase(), singletonCImpl.provideStackNotificationProvider.get(), viewModelCImpl.tomTomUseCase());

          case 37: // UserRoutesViewModel
          return (T) new UserRoutesViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 38: // VehicleDetailViewModel
          return (T) new VehicleDetailViewModel(singletonCImpl.provideRepositoryProvider.get(), singletonCImpl.providesLocalRepositoryProvider.get(), singletonCImpl.provideStackNotificationProvider.get());

          case 39: // WebViewViewModel
          // Gets its own WebsocketManager plus the shared notification use case.
          return (T) new WebViewViewModel(viewModelCImpl.websocketManager(), singletonCImpl.provideStackNotificationProvider.get());

          // Reached only if an id outside 0 to 39 was wired in initialize() or initialize2(); the
          // AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Service before build() and throws IllegalStateException if it was never set.
   */
  private static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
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
    public MyApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Per-service component holding only the root reference; no service-scoped bindings or
   * injections are declared, so it creates nothing.
   */
  private static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
