/*
 * Stand-in for Microsoft Clarity's com.microsoft.clarity.ClarityConfig (not served): the project id and log level
 * the app passes to Clarity.initialize.
 */
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

data class ClarityConfig(
    val projectId: String,
    val logLevel: LogLevel = LogLevel.None,
)
