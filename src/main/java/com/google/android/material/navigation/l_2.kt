package com.google.android.material.navigation

/**
 * The drawer's result handlers are registered under this type as well; it asks for nothing
 * beyond the result callback they already implement.
 */
interface l_2
