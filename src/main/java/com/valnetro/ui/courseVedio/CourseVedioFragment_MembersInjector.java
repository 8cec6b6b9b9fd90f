/*
 * Dagger members injector that fills the fragment's view-model field. create wraps a Provider, and
 * each injectMembers call takes one value from it and hands it to the static inject method, which
 * assigns the field.
 */
package com.valnetro.ui.courseVedio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseVedioFragment_MembersInjector implements MembersInjector<CourseVedioFragment> {
    private final Provider<CourseVedioFragmentViewModel> courseVedioFragmentViewModelProvider;

    public CourseVedioFragment_MembersInjector(Provider<CourseVedioFragmentViewModel> courseVedioFragmentViewModelProvider) {
        this.courseVedioFragmentViewModelProvider = courseVedioFragmentViewModelProvider;
    }

    public static MembersInjector<CourseVedioFragment> create(Provider<CourseVedioFragmentViewModel> courseVedioFragmentViewModelProvider) {
        return new CourseVedioFragment_MembersInjector(courseVedioFragmentViewModelProvider);
    }

    @Override
    public void injectMembers(CourseVedioFragment instance) {
        // get() runs on every injection; whether it yields a new or a shared view model depends on
        // the provider's scope.
        injectCourseVedioFragmentViewModel(instance, courseVedioFragmentViewModelProvider.get());
    }

    public static void injectCourseVedioFragmentViewModel(CourseVedioFragment instance, CourseVedioFragmentViewModel courseVedioFragmentViewModel) {
        // A direct field write from another class, so the field needs at least package access.
        instance.courseVedioFragmentViewModel = courseVedioFragmentViewModel;
    }
}
