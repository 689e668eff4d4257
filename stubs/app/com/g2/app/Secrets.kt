/*
 * Stand-in for com.g2.app.Secrets, the app's missing key store (keys per package name). The real keys can't be had
 * and none is recovered: every key is read from the setting g2.secret.<name> (a system property, or the environment
 * variable G2_SECRET_<NAME>), which the API server stand-in (stubs/server/stub/StubKeys.java) sets and shares.
 */
package com.g2.app

class Secrets {
    private fun read(name: String): String =
        System.getProperty("g2.secret.$name")
            ?: System.getenv("G2_SECRET_" + name.uppercase())
            ?: throw IllegalStateException("setting g2.secret.$name is not set")

    fun getHostKey(packageName: String): String = read("hostKey")
    fun getHostIv(packageName: String): String = read("hostIv")
    fun getDataKey(packageName: String): String = read("dataKey")
    fun getCKey(packageName: String): String = read("cKey")
    fun getCIv(packageName: String): String = read("cIv")
    fun getVKey(packageName: String): String = read("vKey")
    fun getVIv(packageName: String): String = read("vIv")
    fun getAdKey(packageName: String): String = read("adKey")
    fun getAdIv(packageName: String): String = read("adIv")
    fun getUIDKey(packageName: String): String = read("UIDKey")
    fun getClarityId(packageName: String): String = read("clarityId")
}
