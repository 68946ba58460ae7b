/*
 * Declares the Dagger component tree that Hilt uses for this app: a root singleton component and
 * nested subcomponents whose lifetimes follow Android objects (activity-retained, activity,
 * fragment, view, view-with-fragment, ViewModel and service). Each child hangs off its parent
 * through a small module that names it as a subcomponent and binds its Builder to the matching
 * Hilt builder interface. Hilt's component managers then fetch those builders through the
 * entry-point interfaces the parent implements. A child sees every binding of its ancestors, while
 * modules listed on a child stay invisible to its parent and siblings. Components are built
 * top-down: the singleton one first, then each child from an instance of its parent.
 */
package com.dralevel.tomtommultibrand;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.dralevel.tomtommultibrand.di.ApplicationModule;
import com.dralevel.tomtommultibrand.di.FirebaseModule;
import com.dralevel.tomtommultibrand.di.LocationModule;
import com.dralevel.tomtommultibrand.di.ManagersModule;
import com.dralevel.tomtommultibrand.di.NetworkModule;
import com.dralevel.tomtommultibrand.di.RepositoryModule;
import com.dralevel.tomtommultibrand.di.RoomModule;
import com.dralevel.tomtommultibrand.di.TomTomModule;
import com.dralevel.tomtommultibrand.di.WorkManagerModule;
import com.dralevel.tomtommultibrand.permissions.RequestPermissionsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.components.bottomsheet.search.SearchScreenViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.navigation.NavigationViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.community.CommunityViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.drives.AllDrivesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.drives.DriveSummaryViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.home.HomeViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount.CreateAccountViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot.ForgotPasswordViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.login.LoginViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding.OnboardingViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.milestones.MilestonesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.DriveReviewViewModal_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive.CompleteDriveViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive.GroupDriveAlertViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.TomTomContainerViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.features.FeaturesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.goal.GoalViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.interests.InterestsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.onboarding.started.GettingStartedViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.PublicProfileViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.followersfollowing.FollowersFollowingViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage.GarageViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.publicprofile.userroutes.UserRoutesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.add.AddRouteViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.detail.RouteDetailsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.list.RoutesViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartEnRouteViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.start.StartRouteViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.BasicRouteMapDisplayViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.SettingsViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.EditVehicleViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.garage.VehicleDetailViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail.MemberBenefitDetailViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.membershipsubscribe.MembershipSubscribeViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.EditProfileViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.settings.profile.ProfileViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.subscription.SubscriptionViewModel_HiltModules;
import com.dralevel.tomtommultibrand.ui.screens.webview.WebViewViewModel_HiltModules;
import com.dralevel.tomtommultibrand.workers.CleanupDriveWorker_HiltModule;
import com.dralevel.tomtommultibrand.workers.ResetOnboardingFlagsWorker_HiltModule;
import com.dralevel.tomtommultibrand.workers.UploadDriveWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
 * Pure holder: the nested types are what Dagger processes, and the outer class keeps no state or
 * behaviour of its own.
 */
public final class MyApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; nothing here needs an instance.
   */
  private MyApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApplicationModule.class,
          CleanupDriveWorker_HiltModule.class,
          FirebaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ManagersModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          ResetOnboardingFlagsWorker_HiltModule.class,
          RoomModule.class,
          TomTomModule.class,
          UploadDriveWorker_HiltModule.class,
          WorkManagerModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Listing ServiceC as a subcomponent here, with this module included in SingletonC, is what
   * makes ServiceC a direct child of the root. Services therefore see only root bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC's builder as Hilt's ServiceComponentBuilder. ServiceComponentManager
     * reaches it through the ServiceComponentBuilderEntryPoint on SingletonC and hands it the
     * service instance before building.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Lists no modules, so a service component offers only what it inherits from the root plus the
   * service bound through its builder.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Empty body: every builder method comes from ServiceComponentBuilder and Dagger supplies the
     * implementation.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC; this is the only path from the root down to
   * activities and ViewModels.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * ActivityRetainedComponentManager gets this builder through the entry point on SingletonC. It
     * keeps one ActivityRetainedC alive across configuration changes of an activity.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Outlives activity recreation and parents both ActivityC and ViewModelC, so its modules are
   * shared by an activity and its ViewModels. Each KeyModule contributes the key of one Hilt
   * ViewModel. The combined set lets the Hilt ViewModel factory decide whether a requested class
   * is built through ViewModelC or handed to the default factory. A ViewModel missing its
   * KeyModule here would go to the default factory even with its BindsModule present.
   * LocationModule sits at this level, so SingletonC, services and workers cannot reach its
   * bindings.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AddRouteViewModel_HiltModules.KeyModule.class,
          AllDrivesViewModel_HiltModules.KeyModule.class,
          BasicRouteMapDisplayViewModel_HiltModules.KeyModule.class,
          CommunityViewModel_HiltModules.KeyModule.class,
          CompleteDriveViewModel_HiltModules.KeyModule.class,
          CreateAccountViewModel_HiltModules.KeyModule.class,
          DriveReviewViewModal_HiltModules.KeyModule.class,
          DriveSummaryViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EditVehicleViewModel_HiltModules.KeyModule.class,
          FeaturesViewModel_HiltModules.KeyModule.class,
          FollowersFollowingViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GarageViewModel_HiltModules.KeyModule.class,
          GettingStartedViewModel_HiltModules.KeyModule.class,
          GoalViewModel_HiltModules.KeyModule.class,
          GroupDriveAlertViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InterestsViewModel_HiltModules.KeyModule.class,
          LocationModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MemberBenefitDetailViewModel_HiltModules.KeyModule.class,
          MembershipSubscribeViewModel_HiltModules.KeyModule.class,
          MilestonesViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PublicProfileViewModel_HiltModules.KeyModule.class,
          RequestPermissionsViewModel_HiltModules.KeyModule.class,
          RouteDetailsViewModel_HiltModules.KeyModule.class,
          RoutesViewModel_HiltModules.KeyModule.class,
          SearchScreenViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StartEnRouteViewModel_HiltModules.KeyModule.class,
          StartRouteViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          TomTomContainerViewModel_HiltModules.KeyModule.class,
          UserRoutesViewModel_HiltModules.KeyModule.class,
          VehicleDetailViewModel_HiltModules.KeyModule.class,
          WebViewViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Its methods come from ActivityRetainedComponentBuilder; the retained manager uses it to
    // create the component for each retained lifetime.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Puts ActivityC under ActivityRetainedC, so an activity sees retained-level bindings such as
   * LocationModule's as well as root ones.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager fetches this builder through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements. It passes the activity in before calling build.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ViewModelC is a sibling of ActivityC under ActivityRetainedC, not its child. ViewModels
   * therefore cannot inject activity-level bindings, which keeps them from holding the activity.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory builds one ViewModelC for each ViewModel it creates, passing the
     * ViewModel's SavedStateHandle into this builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * One per activity instance and rebuilt when the activity is recreated, unlike its retained
   * parent. HiltWrapper_ActivityModule makes the activity available to bindings. The default
   * ViewModel factories module and its entry points let Hilt put its own ViewModel factory in
   * place of the activity's default one. MainActivity_GeneratedInjector is how MainActivity
   * receives field injection from this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Inherits its methods from ActivityComponentBuilder, which takes the activity instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC via FragmentCBuilderModule, so a fragment sees activity, retained and root
   * bindings. It implements only framework entry points, none for injecting a particular fragment
   * class, and it parents ViewWithFragmentC.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Obtained by FragmentComponentManager through the entry point on ActivityC; it receives the
    // fragment before build.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one ViewModel, keyed by class name, to the map HiltViewModelFactory
   * reads through ViewModelFactoriesEntryPoint. A fresh ViewModelC is made per ViewModel, so
   * unscoped bindings here are new for each one, while those inherited from ActivityRetainedC and
   * SingletonC are shared. Adding a ViewModel takes both its BindsModule here and its KeyModule in
   * ActivityRetainedC. Both lists now name the same 40 ViewModels, this one plus
   * HiltWrapper_HiltViewModelFactory_ViewModelModule.
   */
  @Subcomponent(
      modules = {
          AddRouteViewModel_HiltModules.BindsModule.class,
          AllDrivesViewModel_HiltModules.BindsModule.class,
          BasicRouteMapDisplayViewModel_HiltModules.BindsModule.class,
          CommunityViewModel_HiltModules.BindsModule.class,
          CompleteDriveViewModel_HiltModules.BindsModule.class,
          CreateAccountViewModel_HiltModules.BindsModule.class,
          DriveReviewViewModal_HiltModules.BindsModule.class,
          DriveSummaryViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EditVehicleViewModel_HiltModules.BindsModule.class,
          FeaturesViewModel_HiltModules.BindsModule.class,
          FollowersFollowingViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GarageViewModel_HiltModules.BindsModule.class,
          GettingStartedViewModel_HiltModules.BindsModule.class,
          GoalViewModel_HiltModules.BindsModule.class,
          GroupDriveAlertViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InterestsViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MemberBenefitDetailViewModel_HiltModules.BindsModule.class,
          MembershipSubscribeViewModel_HiltModules.BindsModule.class,
          MilestonesViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PublicProfileViewModel_HiltModules.BindsModule.class,
          RequestPermissionsViewModel_HiltModules.BindsModule.class,
          RouteDetailsViewModel_HiltModules.BindsModule.class,
          RoutesViewModel_HiltModules.BindsModule.class,
          SearchScreenViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StartEnRouteViewModel_HiltModules.BindsModule.class,
          StartRouteViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          TomTomContainerViewModel_HiltModules.BindsModule.class,
          UserRoutesViewModel_HiltModules.BindsModule.class,
          VehicleDetailViewModel_HiltModules.BindsModule.class,
          WebViewViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Methods come from ViewModelComponentBuilder; the factory calls it once per ViewModel
    // creation.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Puts FragmentC under ActivityC, so fragment components exist only inside an activity
   * component.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Exposed through ActivityC's FragmentComponentBuilderEntryPoint for FragmentComponentManager.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Puts ViewC directly under ActivityC, so a view attached to an activity without a fragment sees
   * no fragment bindings.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager takes this builder via the ViewComponentBuilderEntryPoint that
     * ActivityC implements, supplying the view before build.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * No modules, so a view component provides only inherited bindings plus the view bound by its
   * builder.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder methods come from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Puts ViewWithFragmentC under FragmentC, so a view created inside a fragment can inject
   * fragment bindings that a plain ViewC cannot.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * No modules of its own; everything comes from the fragment, activity, retained and root
   * components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder methods come from ViewWithFragmentComponentBuilder, which takes the view before
     * build.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
