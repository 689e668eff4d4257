/*
 * Stand-in for Microsoft Clarity's com.microsoft.clarity.models.LogLevel (not served); the app uses None.
 */
package com.microsoft.clarity.models

enum class LogLevel {
    None,
}
