/*
 * Fills the tables that this plugin inherits from ComponentsFactory. initClzMap first maps each
 * component class to the wrapper class that builds it. It then maps each base container config to
 * an ordered list of component classes, maps ReplayContainer to its config, and maps each base
 * config to a concrete container config class. The wrappers' mConfigs keys line up with these
 * lists; for example, AudienceVideoViewFragmentWrapper is keyed on exactly the four configs whose
 * lists below contain AudienceVideoViewFragment. Nothing here reads the maps back.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.PrepareBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.ui.audience.OnlineAudienceComponent;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.EntertainmentContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiMultiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OppoAudienceContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.PrepareContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.VivoAudienceContainerConfig;
import com.yy.mobile.ui.basicfunction.SlideFunctionsComponent;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.mic.MicOrderComponent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.programinfo.OfficialProgramInfoComponent;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;
import com.yy.mobile.ui.streamlight.StreamLightComponent;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent;
import com.yy.social.ui.LoadingComponent;

import java.util.ArrayList;

/**
 * The class holds no state beyond the inherited maps, and all of its work happens in initClzMap.
 */
public final class ComponentsFactoryIpml_pluginunionlive extends ComponentsFactory {

    /**
     * Nothing is cleared or read here; each call only adds entries to the inherited maps.
     */
    public final void initClzMap() {

        // This starts 38 registrations, one wrapper per component class. Each wrapper is stored as
        // a Class, not an instance, and every component named in the lists below has an entry
        // here.
        mComponentWrappers.put(TestLiveParamSwitchComponent.class, TestLiveParamSwitchComponentWrapper.class);
        mComponentWrappers.put(TouchComponent.class, TouchComponentWrapper.class);
        mComponentWrappers.put(InvinciblelDanMuComponent.class, InvinciblelDanMuComponentWrapper.class);
        mComponentWrappers.put(MobileLiveReplayChatComponent.class, MobileLiveReplayChatComponentWrapper.class);
        mComponentWrappers.put(NSStreamLightComponent.class, NSStreamLightComponentWrapper.class);
        mComponentWrappers.put(OnlineAudienceComponent.class, OnlineAudienceComponentWrapper.class);
        mComponentWrappers.put(LiveMicOrderComponent.class, LiveMicOrderComponentWrapper.class);
        mComponentWrappers.put(BaseChannelDanMuComponent.class, BaseChannelDanMuComponentWrapper.class);
        mComponentWrappers.put(ProgramInfoFragment.class, ProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(LiveNoticeComponent.class, LiveNoticeComponentWrapper.class);
        mComponentWrappers.put(NewPkActivitiesGiftComponent.class, NewPkActivitiesGiftComponentWrapper.class);
        mComponentWrappers.put(GameStreamLightComponent.class, GameStreamLightComponentWrapper.class);
        mComponentWrappers.put(SlideFunctionsComponent.class, SlideFunctionsComponentWrapper.class);
        mComponentWrappers.put(PrivateChatComponent.class, PrivateChatComponentWrapper.class);
        mComponentWrappers.put(NewPkActivitiesComponent.class, NewPkActivitiesComponentWrapper.class);
        mComponentWrappers.put(TreasureChestComponent.class, TreasureChestComponentWrapper.class);
        mComponentWrappers.put(GuestPluginsComponent.class, GuestPluginsComponentWrapper.class);
        mComponentWrappers.put(MicFreedomComponent.class, MicFreedomComponentWrapper.class);
        mComponentWrappers.put(InteractiveExpandComponent.class, InteractiveExpandComponentWrapper.class);
        mComponentWrappers.put(LoadingComponent.class, LoadingComponentWrapper.class);
        mComponentWrappers.put(ChatEmotionComponent.class, ChatEmotionComponentWrapper.class);
        mComponentWrappers.put(SmallVideoProgramInfoFragment.class, SmallVideoProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(MicOnlineViewPagerComponent.class, MicOnlineViewPagerComponentWrapper.class);
        mComponentWrappers.put(PluginsDanMuComponent.class, PluginsDanMuComponentWrapper.class);
        mComponentWrappers.put(CustomFunctionComponent.class, CustomFunctionComponentWrapper.class);
        mComponentWrappers.put(BasicChatPluginComponent.class, BasicChatPluginComponentWrapper.class);
        mComponentWrappers.put(LiveComponent.class, LiveComponentWrapper.class);
        mComponentWrappers.put(MicAdminComponent.class, MicAdminComponentWrapper.class);
        // This wrapper's getConfigBundle draws arguments from OppoAudienceContainerConfig and
        // MeiPaiContainerConfig, the concrete classes that mConfigExtendMap assigns to
        // OppoBaseConfig and MeiPaiBaseConfig below.
        mComponentWrappers.put(AudienceVideoViewFragment.class, AudienceVideoViewFragmentWrapper.class);
        mComponentWrappers.put(ReplayDanMuComponent.class, ReplayDanMuComponentWrapper.class);
        mComponentWrappers.put(ReplayControlFragment.class, ReplayControlFragmentWrapper.class);
        mComponentWrappers.put(MicOrderComponent.class, MicOrderComponentWrapper.class);
        mComponentWrappers.put(OfficialProgramInfoComponent.class, OfficialProgramInfoComponentWrapper.class);
        mComponentWrappers.put(SocialProgramInfoFragment.class, SocialProgramInfoFragmentWrapper.class);
        mComponentWrappers.put(BasicFuncitonComponent.class, BasicFuncitonComponentWrapper.class);
        mComponentWrappers.put(LiveChannelDanMuComponent.class, LiveChannelDanMuComponentWrapper.class);
        mComponentWrappers.put(StreamLightComponent.class, StreamLightComponentWrapper.class);
        mComponentWrappers.put(ExtensibleVacancyComponent.class, ExtensibleVacancyComponentWrapper.class);



        {
            // Each list sits in its own block so the local name components can be reused. Every
            // block builds a new ArrayList, so no two configs share a list object. ArrayList keeps
            // insertion order, so any code that iterates a list sees the components in the order
            // added.
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            components.add(AudienceVideoViewFragment.class);
            components.add(MicFreedomComponent.class);
            components.add(MicAdminComponent.class);
            components.add(MicOnlineViewPagerComponent.class);
            components.add(LiveNoticeComponent.class);
            components.add(LiveChannelDanMuComponent.class);
            components.add(GuestPluginsComponent.class);
            components.add(CustomFunctionComponent.class);
            components.add(NewPkActivitiesComponent.class);
            components.add(TestLiveParamSwitchComponent.class);
            components.add(NewPkActivitiesGiftComponent.class);
            components.add(TreasureChestComponent.class);

            // The Oppo list has 12 components and starts with the video fragment. Unlike the
            // General and Entertainment lists, it has no TouchComponent, ProgramInfoFragment or
            // ChatEmotionComponent.
            mConfigToComponentMap.put(OppoBaseConfig.class, components);
        }
        {
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            // PrepareBaseConfig gets an empty list, so the key is present but adds no components.
            // It still maps to PrepareContainerConfig in mConfigExtendMap.
            mConfigToComponentMap.put(PrepareBaseConfig.class, components);
        }
        {
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            components.add(ReplayControlFragment.class);

            // ReplayContainerConfig has a single component. It is the only config key here without
            // an mConfigExtendMap entry; it is reached instead from ReplayContainer through
            // mContainerToConfigMap.
            mConfigToComponentMap.put(ReplayContainerConfig.class, components);
        }
        {
            // The Social list has 11 components and no AudienceVideoViewFragment. It is the only
            // list with LoadingComponent, SocialProgramInfoFragment and LiveMicOrderComponent.
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            components.add(LoadingComponent.class);
            components.add(TouchComponent.class);
            components.add(SocialProgramInfoFragment.class);
            components.add(SlideFunctionsComponent.class);
            components.add(OnlineAudienceComponent.class);
            components.add(InteractiveExpandComponent.class);
            components.add(MicOnlineViewPagerComponent.class);
            components.add(BaseChannelDanMuComponent.class);
            components.add(ChatEmotionComponent.class);
            components.add(LiveNoticeComponent.class);
            components.add(LiveMicOrderComponent.class);

            mConfigToComponentMap.put(SocialBaseConfig.class, components);
        }
        {
            // The Vivo list has 9 components: the Oppo list minus AudienceVideoViewFragment,
            // MicFreedomComponent and LiveChannelDanMuComponent, with TestLiveParamSwitchComponent
            // moved to the front.
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            components.add(TestLiveParamSwitchComponent.class);
            components.add(MicAdminComponent.class);
            components.add(MicOnlineViewPagerComponent.class);
            components.add(LiveNoticeComponent.class);
            components.add(GuestPluginsComponent.class);
            components.add(CustomFunctionComponent.class);
            components.add(NewPkActivitiesComponent.class);
            components.add(NewPkActivitiesGiftComponent.class);
            components.add(TreasureChestComponent.class);


            mConfigToComponentMap.put(VivoBaseConfig.class, components);
        }
        {
            // At 21 components this is the largest list. Only it holds PrivateChatComponent and
            // LiveComponent, and it uses LiveChannelDanMuComponent where General uses
            // BaseChannelDanMuComponent.
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            components.add(BasicFuncitonComponent.class);
            components.add(AudienceVideoViewFragment.class);
            components.add(TouchComponent.class);
            components.add(ProgramInfoFragment.class);
            components.add(OfficialProgramInfoComponent.class);
            components.add(SlideFunctionsComponent.class);
            components.add(OnlineAudienceComponent.class);
            components.add(InteractiveExpandComponent.class);
            components.add(MicFreedomComponent.class);
            components.add(MicAdminComponent.class);
            components.add(MicOnlineViewPagerComponent.class);
            components.add(PrivateChatComponent.class);
            components.add(LiveNoticeComponent.class);
            components.add(LiveChannelDanMuComponent.class);
            components.add(LiveComponent.class);
            components.add(GuestPluginsComponent.class);
            components.add(CustomFunctionComponent.class);
            components.add(NewPkActivitiesComponent.class);
            components.add(NewPkActivitiesGiftComponent.class);
            components.add(ChatEmotionComponent.class);
            components.add(TreasureChestComponent.class);

            mConfigToComponentMap.put(EntertainmentBaseConfig.class, components);
        }
        {
            // The General list has 15 components. It puts TouchComponent before
            // AudienceVideoViewFragment, the reverse of the Entertainment order, and it is the
            // only list with MicOrderComponent.
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            components.add(BasicFuncitonComponent.class);
            components.add(TouchComponent.class);
            components.add(AudienceVideoViewFragment.class);
            components.add(ProgramInfoFragment.class);
            components.add(OfficialProgramInfoComponent.class);
            components.add(SlideFunctionsComponent.class);
            components.add(OnlineAudienceComponent.class);
            components.add(InteractiveExpandComponent.class);
            components.add(MicFreedomComponent.class);
            components.add(MicAdminComponent.class);
            components.add(MicOnlineViewPagerComponent.class);
            components.add(BaseChannelDanMuComponent.class);
            components.add(ChatEmotionComponent.class);
            components.add(LiveNoticeComponent.class);
            components.add(MicOrderComponent.class);
            mConfigToComponentMap.put(GeneralBaseConfig.class, components);
        }
        {
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            // MeiPaiMultiBaseConfig gets only TestLiveParamSwitchComponent and no video fragment.
            components.add(TestLiveParamSwitchComponent.class);

            mConfigToComponentMap.put(MeiPaiMultiBaseConfig.class, components);
        }
        {
            ArrayList<Class<? extends IComponent>> components = new ArrayList();
            // MeiPaiBaseConfig adds the video fragment, whose wrapper pulls extra arguments from
            // MeiPaiContainerConfig, the class this config maps to below.
            components.add(AudienceVideoViewFragment.class);
            components.add(TestLiveParamSwitchComponent.class);

            mConfigToComponentMap.put(MeiPaiBaseConfig.class, components);
        }



        // Only ReplayContainer is tied to a config here; no other container class appears in this
        // map.
        mContainerToConfigMap.put(ReplayContainer.class, ReplayContainerConfig.class);

        // This pairs each base config with its concrete container config class. All eight base
        // configs given lists above appear here; ReplayContainerConfig, the only other config key,
        // does not.
        mConfigExtendMap.put(MeiPaiMultiBaseConfig.class, MeiPaiMultiContainerConfig.class);
        mConfigExtendMap.put(OppoBaseConfig.class, OppoAudienceContainerConfig.class);
        mConfigExtendMap.put(GeneralBaseConfig.class, GeneralContainerConfig.class);
        mConfigExtendMap.put(PrepareBaseConfig.class, PrepareContainerConfig.class);
        mConfigExtendMap.put(MeiPaiBaseConfig.class, MeiPaiContainerConfig.class);
        mConfigExtendMap.put(EntertainmentBaseConfig.class, EntertainmentContainerConfig.class);
        mConfigExtendMap.put(VivoBaseConfig.class, VivoAudienceContainerConfig.class);
        mConfigExtendMap.put(SocialBaseConfig.class, SocialContainerConfig.class);
    }
}
