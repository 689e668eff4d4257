/*
 * Shows a full-screen, non-cancelable update prompt built from an UpdateInfo read in onCreate,
 * offering confirm and later buttons for an optional update or a single force button otherwise.
 * Confirming runs verifyOrDownload. A downloaded APK whose version matches lastVersion goes to
 * startInstall. Anything else starts one DownloadTask per download URL through the lazily created
 * DownloadController, with a progress animation shown. Installation may first need the
 * install-unknown-apps permission, asked for in a dialog, and the install intent is launched
 * through installLauncher with a content URI on API 24 and above.
 */
package app.ad

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.compat.platform.PathStrategy as FileProvider
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.T_2
import app.analytics.EventTracker
import app.compat.platform.PathStrategy
import app.crash.CrashReporter
import app.data.model.UpdateInfo
import app.download.DownloadCallback
import app.download.DownloadController
import app.feed.ClickActionHandler
import app.feed.TaskDispatcher
import app.task.DownloadTask
import app.util2.MultiTypeHandler
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import ui.binding.DialogBinding
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

internal class UpdateDialogFragment : BaseDialogFragment(), DownloadCallback {
    private var _binding: DialogBinding? = null
    /**
     * Each access wraps _binding in a new UpdateViews, and the !! throws if it runs before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = UpdateViews(_binding!!)
    private var updateInfo: UpdateInfo? = null
    private var permissionDialog: AlertDialog? = null

    var downloadTracker: MultiTypeHandler? = null

    /**
     * The lazy value is cast to DownloadController in verifyOrDownload, and its callback is cast
     * back to this fragment.
     */
    private val downloadController by lazy(TaskDispatcher(18, this))

    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * fragment is being constructed, before it starts.
     */
    val installPermissionLauncher = registerForActivityResult(T_2(3), InstallResultCallback(this, 0))

    val installLauncher = registerForActivityResult(T_2(3), InstallResultCallback(this, 1))

    companion object {
        val TAG = this::class.java.simpleName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // With outside touches and back presses both disabled, the dialog closes only through its
        // own buttons.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // updateInfo may stay null, so every later read goes through a safe call.
        updateInfo = r1_2.C(this, "extra_update_info", UpdateInfo::class.java) as UpdateInfo?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* Views */
        binding.thirdView.setImageResource(R.drawable.ic_update)
        binding.firstView.text = getString(R.string.update_app_format, updateInfo?.lastVersion)
        val url = updateInfo?.link
        if (url != null) {
            getString(R.string.requested_app_message, url).let { message ->
                SpannableString(message).run {
                    // Colour and bold cover the message from character index 8 to its end.
                    setSpan(ForegroundColorSpan(resources.getColor(R.color.green, requireContext().theme)), 8, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), 8, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.secondView.text = this
                }
            }
            r1_2.M(binding.secondView, ClickActionHandler(this, url, 10))
        } else {
            // With no link, the second view gets no text and no click handler.
            r1_2.I(binding.secondView)
        }
        binding.group.text = updateInfo?.updateLog
        // A null updateInfo or a null isChooseUpdate counts as an optional update. Example:
        // isChooseUpdate == false takes the else branch, where the force button is the only way
        // on.
        if (updateInfo?.isChooseUpdate ?: true) {
            binding.confirm.text = resources.getText(R.string.confirm)
            r1_2.M(binding.confirm) { verifyOrDownload() }
            binding.cancel.text = resources.getText(R.string.later)
            // "Later" finishes the host activity rather than only dismissing the dialog.
            r1_2.M(binding.cancel) { activity?.finish() }
            r1_2.X(binding.group2)
            r1_2.I(binding.force)
        } else {
            binding.force.text = resources.getText(R.string.confirm)
            r1_2.M(binding.force) { verifyOrDownload() }
            r1_2.I(binding.group2)
            r1_2.X(binding.force)
        }
    }

    fun showInstallPermissionDialog() {
        // Any previous permission dialog still showing is cancelled first, so at most one is
        // tracked in permissionDialog.
        permissionDialog?.run {
            if (isShowing) cancel()
        }
        permissionDialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.install_permission_title))
            setMessage(getString(R.string.grant_permission_dialog_message, getString(R.string.app_name)))
            setPositiveButton(getString(R.string.approve), PermissionDialogClickListener(this@UpdateDialogFragment, 0))
            setNegativeButton(getString(R.string.cancel), PermissionDialogClickListener(this@UpdateDialogFragment, 1))
        }.create().apply {
            show()
        }
    }

    fun startInstall(file: File) {
        // From API 26 the app must be allowed to request package installs. Without that, only the
        // permission dialog appears, and this call launches no install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (requireActivity().packageManager.canRequestPackageInstalls()) {
                launchInstallIntent(file)
                return
            }
            showInstallPermissionDialog()
            return
        }
        launchInstallIntent(file)
    }

    fun launchInstallIntent(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Content URI for the file under the most specific configured FileProvider root
            val pathStrategy = FileProvider.c(requireContext(), "com.g2.app.provider")
            val canonicalPath = try {
                file.canonicalPath
            } catch (e: IOException) {
                throw IllegalArgumentException("Failed to resolve canonical path for $file")
            }
            var mostSpecific: Map.Entry<String, File>? = null
            for (root in pathStrategy.roots.entries) {
                val rootPath = root.value.path
                // The longest root path that belongsToRoot accepts wins, so a nested root takes
                // precedence over its parent.
                if (PathStrategy.belongsToRoot(canonicalPath, rootPath)
                    && (mostSpecific == null || rootPath.length > mostSpecific.value.path.length)
                ) {
                    mostSpecific = root
                }
            }
            if (mostSpecific == null) {
                throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
            }
            val rootPath = mostSpecific.value.path
            // Example: root "/data/files" and file "/data/files/apk/u.apk" give "apk/u.apk", and a
            // root ending in "/" drops no extra character.
            val relativePath = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length)
            else canonicalPath.substring(rootPath.length + 1)
            // The root's key is fully encoded, while the relative path keeps its "/" separators.
            // Example: key "ext" gives "ext/apk/u.apk".
            val encodedPath = Uri.encode(mostSpecific.key) + "/" + Uri.encode(relativePath, "/")
            uri = Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build()
            // Read permission is granted to the installer for the content URI. Below API 24 a
            // plain file URI is used instead.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        installLauncher.launch(intent)
    }

    fun verifyOrDownload() {
        val context = requireContext()
        // The APK path is fixed inside the app's external files directory, so a new download
        // targets the same file that this check inspects.
        val file = File(context.getExternalFilesDir(null), context.getString(R.string.update_file_name))
        var isDigestExpected = false
        if (file.exists()) {
            val packageManager = requireContext().packageManager
            @Suppress("DEPRECATION")
            val archiveInfo: PackageInfo? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageArchiveInfo(file.path, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                } else {
                    packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_META_DATA)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                CrashReporter.getInstance().report(e)
                null
            }
            // Only the part of versionName before the first "-" is compared. Example:
            // "2.4.0-release" matches lastVersion "2.4.0". A missing lastVersion compares against
            // "".
            if (archiveInfo?.versionName?.let { version -> version.split("-").firstOrNull() } == (updateInfo?.lastVersion ?: "")) {
                isDigestExpected = true
            }
        }
        if (isDigestExpected) {
            startInstall(file)
        } else {
            // With no download URLs, confirming does nothing visible.
            updateInfo?.downloadUrl?.let { urls ->
                val controller = downloadController as DownloadController
                val fragment = controller.callback as UpdateDialogFragment
                fragment.binding.progressContainer.lottieView.playAnimation()
                r1_2.X(fragment.binding.progressContainer.root)
                // Task count and target file are set before any task is submitted, so every task
                // sees them.
                controller.taskCount = urls.size
                controller.targetFile = file
                // One download task per URL, each on its own executor
                for (url in urls) {
                    // Each URL gets its own single-thread executor, so the downloads run
                    // concurrently.
                    Executors.newSingleThreadExecutor().execute(DownloadTask(controller, url, 17))
                }
            }
        }
    }

    /**
     * Reverses the progress display that verifyOrDownload turns on. It reads binding, so it must
     * run while the view exists.
     */
    fun hideProgress() {
        binding.progressContainer.lottieView.cancelAnimation()
        r1_2.E(binding.progressContainer.root)
    }
}
