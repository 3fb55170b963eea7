/*
 * Lets a user attach income documents to a permanent credit-line increase case, upload them one at
 * a time, and go on to a confirmation page once at least one upload has succeeded. Files come from
 * the camera, the photo picker or a document chooser, and every route ends in verifyFile.
 * verifyFile names the file, takes a free API file type from a pool, checks format and size, and
 * hands the base64 data to the view model. The view model's result comes back through
 * processUploadResponse, which marks the row done or failed, or completes a server-side delete.
 * Rows, names, paths, counters and both type pools are saved through ActivityUiUtil on the way
 * back to the job-info page and reloaded in onCreate when a restore is flagged, so the parallel
 * lists must stay index-aligned; every exit is refused while any row is IN_PROGRESS.
 */
package app.creditline.permincrease

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.PickVisualMedia
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.setting.creditline.FileUploadData
import com.lorsatix.cardplus.tw.data.model.setting.creditline.FileUploadStatus
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse.CreditLineResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.RetrieveCreditLineStatus
import com.lorsatix.cardplus.tw.data.model.setting.creditline.UploadIncomeDocumentResponse
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingCreditLineIncreaseButton
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.util.FileUploadUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.FileUriHelper
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import com.lorsatix.cardplus.tw.view.uiutils.PermissionUtil
import com.lorsatix.ploan.utils.PLImageUtils
import databinding.DialogSelectFileBinding
import databinding.FragmentPermCreditlineIncreaseUploadDocBinding
import app.di.AppComponent
import dialog.DialogUtils
import document.UriDocumentHelper
import app.ui.notice.AutoPaymentNoticeView
import org.json.JSONException
import app.creditline.factory.PermanentIncreaseUploadDocViewModel
import java.io.File

/*
 * @ Permanent Increase upload doc page
 */
@SuppressLint("LongLogTag")
class PermanentIncreaseUploadDocFragment :
    BaseFragment2<PermanentIncreaseUploadDocViewModel>(), UploadDocAdapter.UploadDocAdapterListener {
    /**
     * Counts rows whose upload succeeded. It rises in setSuccessState and falls in removeItem when
     * the removed row was SUCCESS. Next is enabled at one or more, and new picks are refused at
     * exactly eight.
     */
    private var successCount = 0
    private var stepIndex = 1
    /**
     * Files must be strictly below this many megabytes, because verifyFile compares with "<". A
     * file of exactly 5.0 MB is rejected.
     */
    private val sizeLimitMb = 5
    private var adapter: UploadDocAdapter? = null
    /**
     * The same list object is given to UploadDocAdapter, so removals made here show after
     * notifyDataSetChanged. It is assigned either from saved state in onCreate or as a new list in
     * onViewCreated.
     */
    private lateinit var fileUploadDataList: ArrayList<FileUploadData?>
    private lateinit var creditLine: CreditLineResponse
    /**
     * Cleared after the first onViewCreated, so a later view of the same fragment keeps its lists
     * instead of starting empty.
     */
    private var toEdit = false

    /**
     * Enabled from the start and added to the dispatcher against viewLifecycleOwner, so it is
     * dropped when the view is destroyed.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isUploadInProgress) {
                showNoteBar(R.string.file_upload_progress_error)
            } else {
                gotoJobInfoPage()
            }
        }
    }

    /**
     * Only one of these two launchers is registered, chosen by the API 33 check in
     * registerPhotoPicker. openGallery uses the same check with "!!", so both places must keep the
     * same threshold.
     */
    private var visualMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var getContentLauncher: ActivityResultLauncher<String>? = null
    private var inflater: LayoutInflater? = null
    private lateinit var binding: FragmentPermCreditlineIncreaseUploadDocBinding
    /**
     * Holds the row being uploaded or deleted. Its apiFileType is the one handed back to the pool
     * on failure or removal, and every outcome sets it to null again.
     */
    private var currentUploadData: FileUploadData? = null
    /**
     * True after the source dialog opens, and false after clearButtonClick starts a server-side
     * delete. processUploadResponse reads it to choose between marking a success and removing the
     * row.
     */
    private var isPickingFile = false
    /**
     * Adapter index used by removeItem for the rows, fileNames and filePaths alike.
     */
    private var selectedPosition = 0

    private lateinit var handler: Handler
    /**
     * Simulated upload progress from 0 to 100 in steps of 10, driven by progressRunnable.
     */
    private var progress = 0
    /**
     * Pool of API file types not yet given to a row; assignApiFileType takes from its front.
     */
    private lateinit var unUseApiFileTypes: ArrayList<String?>
    /**
     * API file types currently held by rows. A type moves between this list and unUseApiFileTypes,
     * so together they keep the same set.
     */
    private lateinit var beUsedApiFileTypes: ArrayList<String?>
    /**
     * Display names, parallel to filePaths: index i of both lists refers to the same picked file.
     */
    private lateinit var fileNames: ArrayList<String>
    private lateinit var filePaths: ArrayList<String>

    /**
     * Read from string resources in onCreate and used only by initApiFileTypeList to fill a fresh
     * pool in B1 to B8 order.
     */
    private var apiFileTypeB1: String? = null
    private var apiFileTypeB2: String? = null
    private var apiFileTypeB3: String? = null
    private var apiFileTypeB4: String? = null
    private var apiFileTypeB5: String? = null
    private var apiFileTypeB6: String? = null
    private var apiFileTypeB7: String? = null
    private var apiFileTypeB8: String? = null

    /**
     * These values are matched in onActivityResult, and all three codes share one handling path
     * there.
     */
    private val requestCodeCamera = 2222
    private val requestCodeFile = 3333
    private val requestCodeGallery = 4444
    /**
     * Taken from the arguments and passed on to the view model and to the confirmation page.
     */
    private var companyName: String = ""
    private var jobPosition: String = ""
    private var telephone: String = ""
    private var increaseAmount: String = ""
    private var areaCode: String = ""
    private var extension: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // creditLine is lateinit and is read by setData, uploadFile and the status call. Any route
        // that builds this fragment without newInstance must still supply this argument.
        if (arguments != null && requireArguments().containsKey(ARG_CREDITLINE_DATA)) {
            creditLine = requireArguments().getParcelable(ARG_CREDITLINE_DATA)!!
            LogUtil.debug(
                TAG, "Case No :" + creditLine.caseNo + " caseType: " + creditLine.caseType
                        + "   companyName: " + creditLine.companyName + "  jobTitle: "
                        + creditLine.jobTitle + "  companyTel: " + creditLine.companyTel
            )
        }
        if (arguments != null && requireArguments().containsKey(ARG_COMPANY_NAME)) {
            companyName = requireArguments().getString(ARG_COMPANY_NAME).toString()
        }
        if (arguments != null && requireArguments().containsKey(ARG_COMPANY_JOB_POSITION)) {
            jobPosition = requireArguments().getString(ARG_COMPANY_JOB_POSITION).toString()
        }
        if (arguments != null && requireArguments().containsKey(ARG_COMPANY_TELEPHONE)) {
            telephone = requireArguments().getString(ARG_COMPANY_TELEPHONE).toString()
        }

        if (arguments != null && requireArguments().containsKey(ARG_INCREASED_LIMIT)) {
            increaseAmount = requireArguments().getString(ARG_INCREASED_LIMIT).toString()
        }

        if (arguments != null && requireArguments().containsKey(ARG_AREA_CODE)) {
            areaCode = requireArguments().getString(ARG_AREA_CODE).toString()
        }

        if (arguments != null && requireArguments().containsKey(ARG_EXTENSION)) {
            extension = requireArguments().getString(ARG_EXTENSION).toString()
        }

        if (arguments != null && requireArguments().containsKey(ARG_TOEDIT)) {
            toEdit = requireArguments().getBoolean(ARG_TOEDIT)
        }

        // 檢查是否需要恢復保存的資料
        if (ActivityUiUtil.isRestoreNeeded(requireContext())) {
            loadUploadData()
            loadFileNames()
            loadFilePaths()
            restoreCounters()
            initApiFileTypeLists()
        }


        // Initialize API file types from strings
        apiFileTypeB1 = getString(R.string.file_type_b1)
        apiFileTypeB2 = getString(R.string.file_type_b2)
        apiFileTypeB3 = getString(R.string.file_type_b3)
        apiFileTypeB4 = getString(R.string.file_type_b4)
        apiFileTypeB5 = getString(R.string.file_type_b5)
        apiFileTypeB6 = getString(R.string.file_type_b6)
        apiFileTypeB7 = getString(R.string.file_type_b7)
        apiFileTypeB8 = getString(R.string.file_type_b8)


        // The no-argument Handler binds to the current thread's looper. onCreate runs on the main
        // thread, so progressRunnable's ticks run there.
        handler = Handler()
    }

    private fun loadUploadData() {
        // Replaces any current list with the saved one; the loop only logs names.
        fileUploadDataList = ActivityUiUtil.loadUploadDataList(requireContext())
        for (i in fileUploadDataList.indices) {
            LogUtil.debug(TAG, "FileName: " + fileUploadDataList.get(i)?.fileName)
        }
    }

    private fun loadFileNames() {
        fileNames = ActivityUiUtil.loadFileNames(requireContext())
    }

    private fun loadFilePaths() {
        filePaths = ActivityUiUtil.loadFilePaths(requireContext())
    }

    private fun restoreCounters() {
        // stepIndex is saved and restored together with successCount.
        successCount = ActivityUiUtil.loadSuccessCount(requireContext())
        stepIndex = ActivityUiUtil.loadStepIndex(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Kept in a field; the view itself is inflated through data binding below.
        this.inflater = inflater
        (activity as BaseActivity?)?.setToolbarTitle(R.string.perm_upload_title)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_perm_creditline_increase_uploaddoc, container, false
        )
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AATaggingCreditLineIncreasePage().permIncreaseUploadDocs()
        // Observers are attached before any upload can start, so no result is missed. setData
        // below needs creditLine from the arguments.
        registerObserver()
        setupLinkText(binding.tvDocUploadUrl, getString(R.string.perm_increase_upload_doc_page_link))
        currentViewModel?.setData(creditLine, companyName, jobPosition, telephone)

        // Initialize the photo picker launcher for getting content
        registerPhotoPicker()
        // Set up button click listeners
        binding.btnUpload.setOnClickListener { onUploadClick() }
        binding.btnBack.setOnClickListener {
            if (isUploadInProgress) {
                showNoteBar(R.string.file_upload_progress_error)
            } else {
                gotoJobInfoPage()
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)


        // When editing with nothing to restore, the screen starts with empty rows, names and paths
        // and a full pool of eight types. Otherwise the restored lists are kept, and Next is
        // refreshed from the restored successCount.
        if (toEdit) {
            if (!ActivityUiUtil.isRestoreNeeded(requireContext())) {
                fileUploadDataList = ArrayList<FileUploadData?>()
                filePaths = ArrayList<String>()
                fileNames = ArrayList<String>()
                initApiFileTypeList()
            } else {
                isEnableNextButton()
            }
        } else {
            isEnableNextButton()
        }
        toEdit = false
        // Cleared while this page is shown; saveUploadDataList sets it to true again when leaving
        // for the job-info page.
        ActivityUiUtil.setUploadPageActive(requireContext(), false)
        // The adapter works over fileUploadDataList itself; removeItem removes from this list and
        // then calls notifyDataSetChanged.
        adapter = UploadDocAdapter(requireContext(), fileUploadDataList)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setNestedScrollingEnabled(false)
        adapter?.setListener(this)
        // Next does not open the confirmation page directly. It asks for the credit-line status
        // first, and processRetrieveResponse moves on only for "M0000".
        binding.btnNext.setOnClickListener { _: View? ->
            if (isUploadInProgress) {
                showNoteBar(R.string.file_upload_progress_error)
            } else {
                retrieveCreditLineUpdateStatus()
            }
        }
    }

    /**
     * Observes the upload and credit line status results
     */
    fun registerObserver() {
        // incomeDocumentResult
        currentViewModel?.incomeDocumentResult?.observe(
            viewLifecycleOwner
        ) { uploadIncomeDocumentResponse: UploadIncomeDocumentResponse? ->
            if (uploadIncomeDocumentResponse != null) {
                processUploadResponse(uploadIncomeDocumentResponse)
            }
        }

        // creditLineResult
        currentViewModel?.creditLineStatusResult?.observe(
            viewLifecycleOwner
        ) { response: RetrieveCreditLineStatus? ->
            (activity as BaseActivity?)?.dismissProgressLoading()
            processRetrieveResponse(response)
        }
    }

    private fun showSelectDialog() {
        // Marks the next upload response as belonging to a newly picked file. The transparent
        // window background leaves only the layout's own drawing visible.
        isPickingFile = true
        val builder = AlertDialog.Builder(requireContext()).setCancelable(true)
        val dialogBinding = DialogSelectFileBinding.inflate(LayoutInflater.from(requireContext()))
        builder.setView(dialogBinding.getRoot())

        val dialog = builder.create()
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!
                .setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialogBinding.btnCamera.setOnClickListener { _: View? -> openCamera(dialog) }
        dialogBinding.btnGallery.setOnClickListener { _: View? -> openGallery(dialog) }
        dialogBinding.btnFile.setOnClickListener { _: View? -> openFileExplorer(dialog) }

        dialog.show()
    }

    private fun openCamera(dialogInterface: DialogInterface) {
        LogUtil.debug(TAG, "openCamera()")

        dialogInterface.dismiss()
        // Below API 33 the storage permissions are requested along with the camera. Request code 2
        // is matched in onRequestPermissionsResult, which restarts onUploadClick when all are
        // granted.
        val permissionChecks =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) arrayOf<String>(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            else arrayOf<String>(Manifest.permission.CAMERA)

        if (PermissionUtil.checkPermissions(this, permissionChecks, 2)
        ) {
            // Every photo is written to this one name, so each capture replaces the previous file
            // at that path; buildFileName adds a number to keep display names apart.
            val targetFileName = "image.jpg"
            var mPhotoURI: Uri
            val mPhotoPath = PLImageUtils.getInstance(requireContext()).publicExternalStoragePath
            val tmpFolder = File(mPhotoPath)
            if (!tmpFolder.exists()) tmpFolder.mkdir()
            val targetFilePath = mPhotoPath + File.separator + targetFileName

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                mPhotoURI = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().getPackageName() + ".fileprovider",
                    File(targetFilePath)
                )
            else mPhotoURI = Uri.fromFile(File(targetFilePath))
            // With EXTRA_OUTPUT the camera usually returns no data URI. onActivityResult then
            // falls back to a fixed path for requestCodeCamera.
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoURI)
            startActivityForResult(cameraIntent, requestCodeCamera)
        }
    }


    /**
     * Must run before openGallery can be used, since openGallery calls the launcher with "!!".
     */
    private fun registerPhotoPicker() {
        // Create a launcher with the ActivityResultContract and
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // define a block of code that will be called
            // once the system has handled the selection
            // on API 33+
            visualMediaLauncher = registerForActivityResult<PickVisualMediaRequest, Uri?>(
                PickVisualMedia()
            ) { selectedUri: Uri? ->
                if (selectedUri != null) {
                    handleSelectedUri(selectedUri)
                }
            }
        } else {
            getContentLauncher = registerForActivityResult<String, Uri?>(
                GetContent()
            ) { selectedUri: Uri? ->
                if (selectedUri != null) {
                    handleSelectedUri(selectedUri)
                }
            }
        }
    }

    private fun openGallery(dialogInterface: DialogInterface) {
        LogUtil.debug(TAG, "openGallery()")

        dialogInterface.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            visualMediaLauncher!!.launch(
                PickVisualMediaRequest(PickVisualMedia.ImageOnly)
            )
        } else {
            getContentLauncher!!.launch("image/*")
        }
    }

    private fun handleSelectedUri(uri: Uri) {
        // Resolves the picked URI to a file path through FileUriHelper. A null path ends the flow
        // with no row added and no API type taken.
        val mPhotoPath =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?.absolutePath + File.separator + "BANK_APP"
        var tmpFolder = File(mPhotoPath)
        if (!tmpFolder.exists()) tmpFolder.mkdir()
        val targetFilePath = mPhotoPath + File.separator + "image.jpg"
        val targetUri = Uri.fromFile(File(targetFilePath))

        LogUtil.debug(TAG, "onActivityResult URI: $uri")
        val filePath = FileUriHelper().getPath(uri, requireContext())
        if (filePath != null) verifyFile(filePath, uri)
    }

    private fun openFileExplorer(dialogInterface: DialogInterface) {
        LogUtil.debug(TAG, "openFileExplorer()")
        dialogInterface.dismiss()

        // Unlike the camera route, storage permissions are checked here on every API level, with
        // the same request code 2.
        if (PermissionUtil.checkPermissions(
                this,
                arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 2
            )
        ) {
            val selector = createFilePickerIntent()
            try {
                startActivityForResult(
                    Intent.createChooser(selector, getString(R.string.select_file)),
                    requestCodeFile
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    getString(R.string.toast_msg_please_install_file_selector),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun createFilePickerIntent(): Intent {
        val extraMimeTypes = arrayOf<String>(
            "image/*",
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/msword"
        )
        val selector = Intent(Intent.ACTION_OPEN_DOCUMENT)
        selector.setType("*/*")
        selector.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes)
        return selector
    }

    private fun initApiFileTypeList() {
        // Builds a fresh pool in B1 to B8 order and empties the used list. getString does not
        // return null, so all eight types are added.
        unUseApiFileTypes = ArrayList<String?>()
        apiFileTypeB1?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB2?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB3?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB4?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB5?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB6?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB7?.let { unUseApiFileTypes.add(it) }
        apiFileTypeB8?.let { unUseApiFileTypes.add(it) }
        beUsedApiFileTypes = ArrayList<String?>()
    }

    private fun initApiFileTypeLists() {
        // Loads both pools from saved state so a restored screen keeps the same type-to-row
        // pairing.
        unUseApiFileTypes = ActivityUiUtil.loadUnUseApiFileTypes(requireContext())
        beUsedApiFileTypes = ActivityUiUtil.loadBeUsedApiFileTypes(requireContext())
    }

    // Takes the first unused API file type and marks it as used
    private fun assignApiFileType(): String {
        // Example: with unused [B1, B2] and used [], the call returns B1 and leaves unused [B2]
        // and used [B1]. With an empty pool it returns "" and records nothing.
        val apiFileType: String
        if (unUseApiFileTypes.isEmpty()) {
            apiFileType = ""
        } else {
            apiFileType = unUseApiFileTypes[0]!!
            beUsedApiFileTypes.add(apiFileType)
            unUseApiFileTypes.removeAt(0)
        }
        return apiFileType
    }

    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are only logged; super is called on both branches.
        if (resultCode == RESULT_OK) {
            LogUtil.debug(
                TAG,
                "onActivityResult requestCode :$data  resultCode:$resultCode requestCode :$requestCode"
            )
            if (requestCode == requestCodeCamera || requestCode == requestCodeFile || requestCode == requestCodeGallery) {
                val uri: Uri?
                if (data != null) {
                    // A missing data URI (typical after a camera capture) falls back to image.jpg
                    // in the app's pictures folder under "BANK_APP". From there it follows the
                    // same path as a picked file.
                    if (data.getData() == null) {
                        val targetFileName = "image.jpg"
                        val mPhotoPath =
                            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                ?.absolutePath + File.separator + "BANK_APP"
                        val tmpFolder = File(mPhotoPath)
                        if (!tmpFolder.exists()) tmpFolder.mkdir()
                        val targetFilePath = mPhotoPath + File.separator + targetFileName
                        uri = Uri.fromFile(File(targetFilePath))
                    } else uri = data.getData()
                } else {
                    val targetFileName = "image.jpg"
                    val mPhotoPath =
                        requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            ?.absolutePath + File.separator + "BANK_APP"
                    val tmpFolder = File(mPhotoPath)
                    if (!tmpFolder.exists()) tmpFolder.mkdir()
                    val targetFilePath = mPhotoPath + File.separator + targetFileName
                    uri = Uri.fromFile(File(targetFilePath))
                }

                if (uri != null) {
                    LogUtil.debug(TAG, "onActivityResult URI: $uri")
                    val filePath = FileUriHelper().getPath(uri, requireContext())
                    // A null path is ignored, the same as in handleSelectedUri.
                    if (filePath != null) verifyFile(filePath, uri)
                }
            }
        } else LogUtil.debug(
            TAG,
            "onActivityResult() error, resultCode: $resultCode"
        ) // activity result error
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<PermanentIncreaseUploadDocViewModel> {
        return PermanentIncreaseUploadDocViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, currentViewModel is null, so every later "?." call on it does nothing.
        currentViewModel?.onCleared()
        currentViewModel = null
    }
    
    /**
     * True as soon as any row is IN_PROGRESS. Every action and exit checks this first, and it
     * needs fileUploadDataList to be initialised.
     */
    private val isUploadInProgress: Boolean
        get() {
            LogUtil.debug(TAG, "isUploadInProgress()")
            for (uploadData in fileUploadDataList) {
                if (uploadData?.uploadState === FileUploadStatus.IN_PROGRESS) return true
            }
            return false
        }

    @SuppressLint("LogNotTimber", "LongLogTag")
    private fun onUploadClick() {
        // The cap is checked before the in-progress check. Only successful uploads count toward
        // the eight, so failed rows do not block a new pick.
        LogUtil.debug(TAG, "onUploadClick() mSuccessCount:$successCount")
        AATaggingCreditLineIncreaseButton().permIncreaseUploadDoc()
        if (successCount == 8) {
            showNoteBar(R.string.max_8_file_limit_error)
            return
        }

        if (isUploadInProgress) {
            showNoteBar(R.string.file_upload_progress_error)
            return
        }
        showSelectDialog()
    }

    private fun setSuccessState(response: UploadIncomeDocumentResponse?) {
        LogUtil.debug(
            TAG,
            "setSuccessState() mSuccessCount: $successCount"
        )
        // Clears any note bar, counts the success, and marks the row by its fileType only when the
        // body has a fileType and the header has a return message.
        hideNoteBar(AutoPaymentNoticeView.NoticeType.CREDITLIMIT_UPLOAD_DOC)
        successCount++
        if (response?.bodyData?.fileType != null && response.omniHeaderValueResponse != null && response.omniHeaderValueResponse!!.returnMessage != null) {
            adapter?.setItemSuccess(response.bodyData!!.fileType!!)
        }

        isEnableNextButton()
        // Clearing this ends the link between the finished upload and the pool, so a later
        // removeItem on this row does not return its type.
        currentUploadData = null
    }

    private fun uploadFile(uploadingData: FileUploadData?) {
        LogUtil.debug(
            TAG,
            "callUploadFile() FileName : " + uploadingData?.fileName + "  UploadingState: " + uploadingData?.uploadState
                    + "  getApiFileType: " + uploadingData?.apiFileType
        )
        // Without a network an alert is shown and the row stays as added. It is not marked
        // IN_PROGRESS and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            DialogUtils.showAlertDialog(
                context,
                getString(R.string.alert),
                getString(R.string.msg_no_available_network),
                getString(R.string.button_ok)
            ) { DialogUtils.dismissAlertDialog() }
            return
        }
        // The state is set on the row object before the request, so isUploadInProgress reports it
        // at once and blocks other actions.
        uploadingData?.uploadState = FileUploadStatus.IN_PROGRESS
        uploadingData?.apiFileType?.let { apiFileType ->
            currentViewModel?.uploadIncomeDocument(
                creditLine.caseNo,
                apiFileType,
                uploadingData.fileBase64,
                uploadingData.picExtension
            )
        }
    }

    /**
     * A SUCCESS row is deleted on the server by sending a placeholder with the same API type and
     * empty content. isPickingFile is false, so an "M0000" reply then runs removeItem. Any other
     * row is removed locally at once.
     */
    override fun clearButtonClick(position: Int) {
        LogUtil.debug(TAG, "clearButtonClick()")
        if (isUploadInProgress) {
            showNoteBar(R.string.file_upload_progress_error)
            return
        }
        isPickingFile = false
        selectedPosition = position
        if (adapter?.getItem(position)?.uploadState === FileUploadStatus.SUCCESS) {
            val data = fileUploadDataList[position]
            currentUploadData = data?.apiFileType?.let { FileUploadData("", "", it, "", "", "", null) }
            uploadFile(currentUploadData)
        } else removeItem()
    }

    fun isEnableNextButton() {
        // Next is enabled whenever successCount is at least one. Example: one success and two
        // failed rows still enable it.
        val button = binding.btnNext as Button
        button.setEnabled(successCount >= 1)
    }

    /**
     * Retry means removing the row and picking again. The failed row's type was already handed
     * back when it failed, and moveApiFileTypeBack moves only a type still found in
     * beUsedApiFileTypes, so removeItem cannot return it twice.
     */
    override fun onRefreshClick(uploadData: FileUploadData, position: Int) {
        LogUtil.debug(TAG, "refreshButtonClick()")
        if (isUploadInProgress) {
            showNoteBar(R.string.file_upload_progress_error)
            return
        }
        if (successCount == 8) {
            showNoteBar(R.string.max_8_file_limit_error)
            return
        }

        selectedPosition = position
        removeItem()
        showSelectDialog()
    }

    private fun gotoJobInfoPage() {
        LogUtil.debug(TAG, "gotoJobInfoPage()")
        // Failed rows are dropped first so they are not saved. Everything restored in onCreate is
        // then stored, and popping the back stack returns to the previous page.
        removeFailedUpload()
        saveUploadDataList()
        saveFileNames()
        saveFilePaths()
        saveCounters()
        saveApiFileTypeLists()
        val fragmentManager = activity?.getSupportFragmentManager()
        fragmentManager?.popBackStack()
    }

    private fun retrieveCreditLineUpdateStatus() {
        LogUtil.debug(TAG, "callRetrieveCreditLineUpdateStatus()")
        // With no network only an alert is shown. Otherwise the loading view stays up until the
        // creditLineStatusResult observer dismisses it.
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog: DialogInterface, which: Int -> dialog.dismiss() },
                true
            )
        } else {
            try {
                (activity as? BaseActivity)?.showProgressLoading()
                currentViewModel?.fetchCreditLineStatus(creditLine.caseNo)
            } catch (e: JSONException) {
                LogUtil.debug(
                    TAG,
                    Log.getStackTraceString(e)
                )
            }
        }
    }

    private fun gotoConfirmationPage() {
        LogUtil.debug(TAG, "gotoConfirmationPage()")
        // Failed rows and their names are dropped first, so the names passed on only cover rows
        // that were not failed.
        removeFailedUpload()
        val fragment: PermanentIncreaseConfirmationFragment =
            PermanentIncreaseConfirmationFragment.newInstance(
                creditLine,
                companyName,
                jobPosition,
                areaCode,
                telephone,
                extension,
                fileNames!!,
                increaseAmount
            )
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(
            R.anim.in_right_to_left,
            R.anim.out_right_to_left,
            R.anim.in_left_to_right,
            R.anim.out_left_to_right
        )
        // Added to the back stack, so back from the confirmation page returns to this fragment.
        transaction?.replace(R.id.creditLimitIncrease, fragment)
        transaction?.addToBackStack(null)
        transaction?.commit()
        currentViewModel?.onCleared()
    }

    private fun saveCounters() {
        // Stored counterparts of restoreCounters; the keys are shared through ActivityUiUtil.
        ActivityUiUtil.saveSuccessCount(requireContext(), successCount)
        ActivityUiUtil.saveStepIndex(requireContext(), stepIndex)
    }

    private fun saveUploadDataList() {
        ActivityUiUtil.saveUploadDataList(requireContext(), fileUploadDataList)
        ActivityUiUtil.setUploadPageActive(requireContext(), true)
    }

    private fun saveFileNames() {
        ActivityUiUtil.saveFileNames(requireContext(), fileNames)
    }

    private fun saveFilePaths() {
        ActivityUiUtil.saveFilePaths(requireContext(), filePaths)
    }

    private fun saveApiFileTypeLists() {
        // Both pools are saved so a restored screen hands out types that do not clash with the
        // restored rows.
        ActivityUiUtil.saveBeUsedApiFileTypes(requireContext(), beUsedApiFileTypes)
        ActivityUiUtil.saveUnUseApiFileTypes(requireContext(), unUseApiFileTypes)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home press is consumed even when refused during an upload; every other item
        // is left unhandled.
        if (item.itemId == android.R.id.home) {
            if (isUploadInProgress) {
                showNoteBar(R.string.file_upload_progress_error)
            } else {
                gotoJobInfoPage()
            }
            return true
        }
        return false
    }


    /**
     * Uses the iterator's remove so rows can be deleted during the loop. A file name is found by
     * value, and the path at the same index goes with it.
     */
    private fun removeFailedUpload() {
        LogUtil.debug(TAG, "removeFailedUpload()")
        val iterator: MutableIterator<FileUploadData?> = fileUploadDataList.iterator()
        while (iterator.hasNext()) {
            val uploadData = iterator.next()
            if (uploadData != null && uploadData.uploadState === FileUploadStatus.FAILED) {
                // Example: fileNames [a.pdf, b.jpg] with b.jpg failed gives index 1, which is
                // removed from names and paths. With duplicate names, indexOf picks the first
                // match. A name that is not found removes only the row.
                val nameIndex = uploadData.fileName?.let { fileNames.indexOf(it) } ?: -1
                if (nameIndex >= 0) {
                    fileNames.removeAt(nameIndex)
                    filePaths.removeAt(nameIndex)
                }
                iterator.remove()
            }
        }
    }


    private fun removeItem() {
        LogUtil.debug(
            TAG,
            "RemoveItem() FileName: " + currentUploadData?.fileName + "  FileState: " + adapter?.getItem(
                selectedPosition
            )?.uploadState + " "
        )
        // The state is read before the row is removed, since the removal shifts the following
        // rows. Example: rows [A success, B failed], position 0 and successCount 1 give 0, which
        // disables Next.
        if (adapter?.getItem(selectedPosition)?.uploadState === FileUploadStatus.SUCCESS) successCount--
        fileUploadDataList.removeAt(selectedPosition)
        adapter?.notifyDataSetChanged()
        filePaths.removeAt(selectedPosition)
        fileNames!!.removeAt(selectedPosition)
        currentUploadData?.apiFileType?.let { moveApiFileTypeBack(it) }
        currentUploadData = null
        isEnableNextButton()
    }

    private fun moveApiFileTypeBack(apiFileType: String) {
        // Only the first match moves, and it goes to the end of the pool. The break is needed
        // because removeAt shifts the indices under the loop.
        for (i in beUsedApiFileTypes.indices) {
            if (beUsedApiFileTypes.get(i) == apiFileType) {
                unUseApiFileTypes.add(beUsedApiFileTypes.get(i))
                beUsedApiFileTypes.removeAt(i)
                break
            }
        }
    }


    private fun showNoteBar(messageResourceId: Int) {
        val message = getString(messageResourceId)
        val noteBar = AutoPaymentNoticeView(
            requireContext(),
            message,
            { hideNoteBar(AutoPaymentNoticeView.NoticeType.CREDITLIMIT_UPLOAD_DOC) },
            AutoPaymentNoticeView.NoticeType.CREDITLIMIT_UPLOAD_DOC,
            ""
        )
        // Only one note view is ever added. A second call while one is shown keeps the first
        // message and only makes the bar visible.
        if (binding.noteBar.childCount == 0)
            binding.noteBar.addView(noteBar, 0)
        binding.noteBar.visibility = View.VISIBLE
    }

    private fun hideNoteBar(tag: Any) {
        // Looks up the child by the given tag, and hides the container once it has no children
        // left.
        if (binding.noteBar.childCount != 0) {
            val noteBar = binding.noteBar.findViewWithTag<View>(tag)
            binding.noteBar.removeView(noteBar)
            if (binding.noteBar.childCount == 0)
                binding.noteBar.visibility = View.GONE
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setupLinkText(textView: TextView, fullText: String) {
        // The whole text becomes one underlined red link. LinkMovementMethod is required for taps
        // to reach the ClickableSpan, and the white highlight sets the pressed colour.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                AATaggingCreditLineIncreaseButton().permIncomeStatementUploadEx()
                val url =
                    "https://www.bank.example/personal-zh/ccoa/id_income_example/index.html"
                SharedMethods.openCreditLimitURLtoWebView(requireContext(), url)
            }
        }

        val spannableString = SpannableString(fullText)
        spannableString.setSpan(
            clickableSpan,
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            UnderlineSpan(),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.red_primary)),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.setHighlightColor(resources.getColor(android.R.color.white))
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun processUploadResponse(it: UploadIncomeDocumentResponse) {
        // Cases: "M0000" after a pick marks success; "M0000" after a delete removes the row; any
        // other non-null code shows the error and marks the row failed. A null code changes
        // nothing.
        LogUtil.debug(
            TAG,
            "processUploadResponse() response: " + it.bodyData + "  isUpload:" + isPickingFile
        )
        val returnCode = it.omniHeaderValueResponse?.returnCode
        LogUtil.debug(TAG, "returnCode: $returnCode")
        if (returnCode == "M0000") {
            if (isPickingFile) {
                setSuccessState(it)
                // Setting 100 makes progressRunnable stop posting at its next tick.
                progress = 100
            } else
                removeItem()
        } else if (returnCode != null) {
            // The error handler runs first; then the note bar is cleared before the row error is
            // set.
            ResponseListener.handleResponseError(it, activity as BaseActivity?)
            hideNoteBar(AutoPaymentNoticeView.NoticeType.CREDITLIMIT_UPLOAD_DOC)
            // The failed row is found by the fileType in the response, or by fileTypeRequest when
            // the body has none. For a new upload, its API type goes back to the pool (its name goes
            // with its row), and successCount is unchanged.
            if (it.bodyData?.fileType != null) {
                if (it.omniHeaderValueResponse?.returnMessage != null) {
                    adapter?.setItemError(
                        it.bodyData!!.fileType!!,
                        it.omniHeaderValueResponse?.returnMessage!!
                    )
                }
            } else if (it.omniHeaderValueResponse?.returnMessage != null) {
                if (it.fileTypeRequest != null) {
                    adapter?.setItemError(
                        it.fileTypeRequest!!,
                        it.omniHeaderValueResponse!!.returnMessage!!
                    )
                }
            }
            if (isPickingFile && currentUploadData?.apiFileType != null) moveApiFileTypeBack(
                currentUploadData?.apiFileType!!
            )
            currentUploadData = null
            isEnableNextButton()
        }
    }

    /**
     * Each tick adds 10 and reposts after 300 ms until progress reaches 100. From 0 that is ten
     * runs: one at once and nine delayed, about 2.7 seconds, unless a success sets 100 earlier.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                updateProgress()
            } catch (e: Exception) {
                // a failed progress step is retried on the next tick
            } finally {
                if (progress < 100) handler.postDelayed(this, 300)
            }
        }
    }

    private fun updateProgress() {
        progress += 10
        // Only values from 10 to 90 reach the adapter; at 100 the callback is cancelled.
        if (progress < 100) adapter?.setItemProgress(progress)
        else handler.removeCallbacksAndMessages(progressRunnable)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 2 covers both the camera and the file routes. On grant the user is sent
        // back to the source dialog rather than straight to the chosen source.
        if (requestCode == 2) if (PermissionUtil.isGranted(grantResults)) onUploadClick()
    }

    private fun verifyFile(filePath: String, uri: Uri) {
        LogUtil.debug(TAG, "verifyFile Path : $filePath uri :$uri")
        // An empty path does nothing. Otherwise a name and an API type are taken before the format
        // check, and the type is handed back on a size or format error.
        if (!TextUtils.isEmpty(filePath)) {
            val fileName = buildFileName(uri, filePath)
            val apiType = assignApiFileType()
            LogUtil.debug(TAG, "File Name: $fileName  apiType: $apiType")
            // Types are chosen by substring anywhere in the path, with PDF checked first. Example:
            // "/d/report.pdf.jpg" goes to the PDF branch.
            if (filePath.contains(".pdf")) {
                // Bytes divided twice by 1024. Example: 5,242,880 bytes is exactly 5.0 and is
                // rejected; 4,000,000 bytes is about 3.81 and is uploaded.
                val fileSizeInMB = File(filePath).length() / 1024.0 / 1024.0 // Convert size to MB
                val fileBase64 = FileUploadUtil.getInstance()
                    ?.createFileBase64(requireContext(), FileUploadData.TYPE_PDF, filePath, uri)
                currentUploadData = FileUploadData(
                    FileUploadData.TYPE_PDF, fileBase64, apiType, "pdf", fileName, filePath, uri.toString()
                )
                adapter?.addItem(currentUploadData!!)
                if (fileSizeInMB < sizeLimitMb) {
                    uploadFile(currentUploadData)
                    progress = 0
                    // The first tick runs at once on this thread and later ticks are posted to the
                    // handler.
                    progressRunnable.run()
                } else {
                    currentUploadData?.apiFileType?.let { apiFileType ->
                        adapter?.setItemError(apiFileType, getString(R.string.size_more_than_5mb))
                    }
                    currentUploadData?.apiFileType?.let { moveApiFileTypeBack(it) }
                }
            } else if (!filePath.contains(".png") && !filePath.contains(".jpg") && !filePath.contains(".jpeg")) {
                // unsupported format: listed with an error and not uploaded
                val fileBase64 = FileUploadUtil.getInstance()
                    ?.createFileBase64(requireContext(), FileUploadData.TYPE_OTHER, filePath, uri)
                // The row is still added so the user sees the file with its error.
                currentUploadData = FileUploadData(
                    FileUploadData.TYPE_OTHER, fileBase64, apiType, "", fileName, filePath, uri.toString()
                )
                adapter?.addItem(currentUploadData!!)
                val errorApiFileType = currentUploadData?.apiFileType
                if (errorApiFileType != null) {
                    adapter?.setItemError(errorApiFileType, getString(R.string.file_format_error))
                    currentUploadData?.apiFileType?.let { moveApiFileTypeBack(it) }
                }
            } else {
                // Same size rule as the PDF branch; png, jpg and jpeg are all sent with the "jpeg"
                // extension.
                val fileSizeInMB = File(filePath).length() / 1024.0 / 1024.0 // Convert size to MB
                val fileBase64 = FileUploadUtil.getInstance()
                    ?.createFileBase64(requireContext(), FileUploadData.TYPE_IMAGE, filePath, uri)
                currentUploadData = FileUploadData(
                    FileUploadData.TYPE_IMAGE, fileBase64, apiType, "jpeg", fileName, filePath, uri.toString()
                )
                adapter?.addItem(currentUploadData!!)
                if (fileSizeInMB < sizeLimitMb) {
                    uploadFile(currentUploadData)
                    progress = 0
                    progressRunnable.run()
                } else {
                    currentUploadData?.apiFileType?.let { apiFileType ->
                        adapter?.setItemError(apiFileType, getString(R.string.size_more_than_5mb))
                    }
                    currentUploadData?.apiFileType?.let { moveApiFileTypeBack(it) }
                }
            }
        }
    }


    private fun addFileName(filename: String, path: String) {
        // Adds exactly one name either way ("" for an empty path), so fileNames grows in step with
        // the path added just before.
        val isNew = path.isNotEmpty()
        if (isNew) fileNames?.add(filename)
        else fileNames?.add("")
    }


    private fun buildFileName(uri: Uri, path: String): String {
        val docSr = "BANK_APP"
        // The display name is the last path segment. Paths containing docSr (the camera and
        // fallback folder) lose everything from the first dot and start counting at 1.
        val document = UriDocumentHelper.fromUri(requireContext(), uri)
        val index2 = path.lastIndexOf("/")
        var originalDisplayName = path.substring(index2 + 1)
        var count = 0
        if (path.contains(docSr)) {
            originalDisplayName = originalDisplayName.substring(
                0,
                originalDisplayName.indexOf(".")
            )
            count = 1
        }
        // Each earlier pick of the same path adds one. Example: a third camera photo with two
        // earlier ones gives "image (3).jpg". A second pick of "/d/pay.pdf" gives "pay.pdf (1)".
        for (i in filePaths!!.indices) {
            if (filePaths!![i] == path) count++
        } // check for duplicate file names
        if (count >= 1) { // number duplicates and camera photos
            originalDisplayName = originalDisplayName + " (" + count + ")"
            if (path.contains(docSr)) originalDisplayName =
                "$originalDisplayName.jpg" // if image set jpg
        }
        // Path and name are recorded only when UriDocumentHelper resolves the URI. Otherwise the
        // name is still returned but both lists stay unchanged.
        if (document != null) {
            filePaths?.add(path)
            addFileName(originalDisplayName, path)
        }
        return originalDisplayName
    }

    private fun processRetrieveResponse(it: RetrieveCreditLineStatus?) {
        LogUtil.debug(TAG, "processRetrieveResponse()  : $it")
        val returnCode = it?.omniHeaderValueResponse?.returnCode
        // "M0000" opens the confirmation page. Any other code goes to the error page and shows the
        // error unless handleCommonErrorForHome has already handled it. A null response or code is
        // ignored.
        if (returnCode == "M0000") {
            gotoConfirmationPage()
            currentViewModel?.onCleared()
        } else if (returnCode != null) {
            if (!ResponseListener.handleCommonErrorForHome(it?.omniHeaderValueResponse?.returnCode)) {
                AATaggingOthers.loginErrorPage(
                    it?.omniHeaderValueResponse?.returnMessage
                )
                ResponseListener.handleResponseError(it, activity as BaseActivity?)
            }
        }
    }

    companion object {
        /**
         * Longer than the 23 characters older Log versions accept, which the class-level
         * LongLogTag suppression covers.
         */
        private const val TAG = "PermanentIncreaseUploadDocFragment"
        private const val ARG_CREDITLINE_DATA = "ARG_CREDIT_DATA"
        private const val ARG_COMPANY_NAME = "ARG_COMPANY_NAME"
        private const val ARG_COMPANY_JOB_POSITION = "ARG_COMPANY_JOB_POSITION"
        private const val ARG_COMPANY_TELEPHONE = "ARG_COMPANY_TELEPHONE"
        private const val ARG_AREA_CODE = "ARG_AREA_CODE"
        private const val ARG_EXTENSION = "ARG_EXTENSION"
        private const val ARG_INCREASED_LIMIT = "ARG_INCREASED_LIMIT"
        private const val ARG_TOEDIT = "ARG_TOEDIT"

        /**
         * Every value onCreate reads is stored here. extension may be null, and toEdit picks
         * between fresh lists and restored ones in onViewCreated.
         */
        fun newInstance(
            creditData: CreditLineResponse, companyName: String, jobPosition: String, telephone: String, areaCode: String, extension: String?,
            increaseAmount: String,
            toEdit: Boolean
        ): PermanentIncreaseUploadDocFragment {
            val args = Bundle()
            args.putParcelable(ARG_CREDITLINE_DATA, creditData)
            args.putString(ARG_COMPANY_NAME, companyName)
            args.putString(ARG_COMPANY_JOB_POSITION, jobPosition)
            args.putString(ARG_COMPANY_TELEPHONE, telephone)
            args.putString(ARG_AREA_CODE, areaCode)
            args.putString(ARG_EXTENSION, extension)
            args.putString(ARG_INCREASED_LIMIT, increaseAmount)
            args.putBoolean(ARG_TOEDIT, toEdit)

            val fragment = PermanentIncreaseUploadDocFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
