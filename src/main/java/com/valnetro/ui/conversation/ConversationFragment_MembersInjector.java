/*
 * Sets ConversationFragment's view model field from a Provider. create wraps the provider;
 * injectMembers takes one value per call and passes it to injectConversationViewmodel, which
 * writes the package-visible field directly.
 */
package com.valnetro.ui.conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<ConversationViewmodel> conversationViewmodelProvider;

  public ConversationFragment_MembersInjector(
      Provider<ConversationViewmodel> conversationViewmodelProvider) {
    this.conversationViewmodelProvider = conversationViewmodelProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<ConversationViewmodel> conversationViewmodelProvider) {
    return new ConversationFragment_MembersInjector(conversationViewmodelProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    // Calls get once per injection; whether that returns a shared instance depends on the
    // provider's binding.
    injectConversationViewmodel(instance, conversationViewmodelProvider.get());
  }

  public static void injectConversationViewmodel(ConversationFragment instance,
      ConversationViewmodel conversationViewmodel) {
    instance.conversationViewmodel = conversationViewmodel;
  }
}
