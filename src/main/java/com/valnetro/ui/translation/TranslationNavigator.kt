package com.valnetro.ui.translation

/**
 * Empty navigator type for TranslationViewModel; TranslationFragment implements it.
 */
interface TranslationNavigator
