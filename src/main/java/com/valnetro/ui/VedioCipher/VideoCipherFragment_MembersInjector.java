/*
 * Sets VideoCipherFragment's public videoCipherViewModel field by reading its provider once for
 * each injectMembers call.
 */
package com.valnetro.ui.VedioCipher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCipherFragment_MembersInjector implements MembersInjector<VideoCipherFragment> {
  private final Provider<VideoCipherViewModel> videoCipherViewModelProvider;

  public VideoCipherFragment_MembersInjector(Provider<VideoCipherViewModel> videoCipherViewModelProvider) {
    this.videoCipherViewModelProvider = videoCipherViewModelProvider;
  }

  public static MembersInjector<VideoCipherFragment> create(Provider<VideoCipherViewModel> videoCipherViewModelProvider) {
    return new VideoCipherFragment_MembersInjector(videoCipherViewModelProvider);
  }

  @Override
  public void injectMembers(VideoCipherFragment instance) {
    injectVideoCipherViewModel(instance, videoCipherViewModelProvider.get());
  }

  /**
   * The field is public, so this static method can assign it directly.
   */
  public static void injectVideoCipherViewModel(VideoCipherFragment instance, VideoCipherViewModel videoCipherViewModel) {
    instance.videoCipherViewModel = videoCipherViewModel;
  }
}
