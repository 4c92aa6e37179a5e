/*
 * Wraps a Google Play billing client behind BillingManager to connect, load product details,
 * launch purchases, restore and acknowledge purchases, and report purchase events. Connection
 * status lives in purchaseStateFlow. The client state listener writes it, and init, purchase and
 * tryReconnect watch it to start reconnects or run work. Once connected, init loads products and
 * then restores purchases, filling productDetailsMap, which buildPurchaseResult and
 * getProductsInfo read. A purchase records selectedProduct and purchaseSource, launches the flow
 * and then waits for billingResultState, which the purchases-updated listener sets;
 * emitPurchaseEvent then logs the event and clears selectedProduct.
 */
package billing.google

import android.app.Activity
import android.app.Application
import android.util.Log
import billing.core.BillingManager
import billing.core.PurchasePreferences
import billing.core.entity.ConnectionState
import billing.core.entity.ProductInfo
import billing.core.entity.PurchaseEvent
import billing.core.entity.PurchaseRequest
import billing.core.entity.PurchaseResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.jalnenex.billing.core.entity.ProductType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class GoogleBillingManager(
    private val application: Application,
    private val preferences: PurchasePreferences,
    private val activityObserver: ActivityObserver,
    private val logEvent: (PurchaseEvent) -> Unit
) : BillingManager, CoroutineScope {


    /**
     * Product whose billing flow was launched last. emitPurchaseEvent returns early while it is
     * null and resets it after logging, so each launched flow yields at most one logged event.
     */
    private var selectedProduct: ProductDetails? = null

    /**
     * Source tag from the latest purchase call, copied into event attributes under "source".
     */
    private var purchaseSource = ""


    private var initJob: Job? = null
    /**
     * Runs on the main dispatcher, so listener-driven state changes and flow collection share one
     * thread. With a SupervisorJob, a failing child does not cancel its siblings. init replaces
     * this job, so later launches run under the new one.
     */
    override var coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Backoff step for retried connections. It grows by one per retry while 500 ms times its value
     * is below 10 s, so it stops at 20.
     */
    private var reconnectAttempts = 0

    /**
     * Work to run after a connection succeeds. It stays empty until init sets it to load products
     * and restore purchases, so before init, tryReconnect only reconnects.
     */
    private var initAction: suspend () -> Unit = {}

    /**
     * Maps product id to details from the latest queryProducts. Each query clears and refills it,
     * and an in-app entry overwrites a subscription entry that has the same id.
     */
    private val productDetailsMap = hashMapOf<String, ProductDetails>()

    /**
     * Starts as Disconnected. The client listener sets Connected, Error or Disconnected, and
     * startConnection sets Connecting just before each attempt.
     */
    private val purchaseStateFlow = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)

    /**
     * Outcome of the current purchase flow. purchase resets it to NONE, and onPurchasesUpdated
     * sets it from the store callback.
     */
    private val billingResultState = MutableStateFlow(PurchaseStatus.NONE)

    /**
     * Routes every purchase callback from the client to onPurchasesUpdated.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchaseList: List<Purchase>? ->
            onPurchasesUpdated(billingResult, purchaseList)
        }

    private val billingClientListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            purchaseStateFlow.value = ConnectionState.Disconnected
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseStateFlow.value = ConnectionState.Connected
            } else {
                // Any non-OK setup code becomes Error carrying that code, and init's collector
                // answers it with a backoff retry.
                purchaseStateFlow.value = ConnectionState.Error(billingResult.responseCode)
            }
        }
    }

    /**
     * Created on first access and reused afterwards; it carries purchasesUpdatedListener, so
     * purchase outcomes reach onPurchasesUpdated.
     */
    private val billingClientLazy: BillingClient by lazy {
        StoreBillingClient.newBuilder(application)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }



    /**
     * Collects every connection state. On Connected it loads products, restores purchases and
     * calls onComplete, so onComplete runs again after each later reconnect. On Disconnected or
     * Error it retries with backoff, and it ignores Connecting. A StateFlow replays its current
     * value, so collecting the initial Disconnected starts the first attempt after 500 ms.
     */
    override fun init(
        products: List<PurchaseRequest>,
        onComplete: () -> Unit,
    ) {
        // Replaces the scope's job, so this launch and later ones run under a fresh SupervisorJob.
        coroutineContext = SupervisorJob() + Dispatchers.Main
        initAction = {
            queryProducts(products)
            restorePurchases()
        }

        initJob = launch {
            // Because onEach suspends inline and StateFlow conflates, states that change during
            // initAction or a backoff delay are seen only as their latest value.
            purchaseStateFlow.onEach { connectionResult ->
                if (connectionResult == ConnectionState.Connected) {
                    initAction()
                    onComplete()
                } else if (connectionResult != ConnectionState.Connecting) {
                    startConnection(retry = true)
                }
            }.launchIn(this)
        }
    }

    /**
     * Sets Connecting before calling the client, so collectors skip the in-flight attempt until
     * the listener reports its result. Calls without retry always wait 500 ms and leave the
     * counter untouched.
     */
    private suspend fun startConnection(retry: Boolean) {

        // On retry the delay grows by 500 ms per attempt until it reaches 10 s
        val delayTime = if (retry) {
            // Example: at 0 attempts the counter becomes 1 and the wait is 500 ms. At 19 it
            // becomes 20 and the wait is 10000 ms. At 20 the check fails, the counter stays 20,
            // and the wait remains 10000 ms.
            if (reconnectAttempts * 500L < 10000) {
                reconnectAttempts++
            }
            500L * reconnectAttempts
        } else {
            500L
        }

        delay(delayTime)
        purchaseStateFlow.value = ConnectionState.Connecting
        billingClientLazy.startConnection(billingClientListener)
    }

    // Waits up to 5 s for a connection, running the pending init action once connected
    private suspend fun tryReconnect() = withTimeoutOrNull(5000) {
        // Any state other than Connected, and Connected while the client is not ready, triggers
        // startConnection(false). If Connecting is already the value, setting it again emits
        // nothing new. The result is null when no Connected state arrives within 5 s.
        purchaseStateFlow
            .onEach { connectionResult ->
                if (connectionResult == ConnectionState.Connected && billingClientLazy.isReady) {
                    initAction()
                } else {
                    startConnection(false)
                }
            }
            .filter { connectionResult -> connectionResult == ConnectionState.Connected }
            .first()
    }


    /**
     * Turns a response code into the readable "reason" attribute of failure events; codes not
     * listed become "UNKNOWN".
     */
    private fun responseCodeName(code: Int): String = when (code) {
        BillingClient.BillingResponseCode.OK -> "OK"
        BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "ERROR"
        else -> "UNKNOWN"
    }

    /**
     * Maps a store product type string to ProductType. The "consumable" literal is checked first,
     * and unmatched strings give UNDEFINED.
     */
    private fun toProductType(type: String): ProductType = when (type) {
        "consumable" -> ProductType.CONSUMABLE
        BillingClient.ProductType.SUBS -> ProductType.SUBSCRIPTION
        BillingClient.ProductType.INAPP -> ProductType.LIFETIME
        else -> ProductType.UNDEFINED
    }

    /**
     * Chooses the event name from the action and whether the code is OK. For example, RESTORE with
     * OK gives "purchase_restore", and PURCHASE with USER_CANCELED gives "purchase_failed" with
     * reason "USER_CANCELED".
     */
    private fun emitPurchaseEvent(
        action: PurchaseAction,
        purchases: List<Purchase>?,
        result: BillingResult
    ) {
        val product = selectedProduct ?: return

        val attrs = mutableMapOf(
            "product_id" to product.productId,
            "source" to purchaseSource,
            "currency" to ProductDetailsHelper.currencyCode(product),
            "price" to ProductDetailsHelper.priceMicros(product).toString()
        )

        // Finds the purchase whose product list contains the selected id, ignoring case. order_id
        // is added only when such a purchase exists, and a null orderId becomes empty text.
        val purchase = purchases?.firstOrNull {
            it.products.any { id ->
                id.equals(product.productId, true)
            }
        }

        if (purchase != null) {
            attrs["order_id"] = purchase.orderId ?: ""
        }

        if (result.responseCode == BillingClient.BillingResponseCode.OK) {


            logEvent(
                PurchaseEvent(
                    if (action == PurchaseAction.PURCHASE)
                        "purchase_success"
                    else "purchase_restore",
                    attrs
                )
            )

        } else {
            attrs["reason"] = responseCodeName(result.responseCode)
            logEvent(
                PurchaseEvent(
                    if (action == PurchaseAction.PURCHASE)
                        "purchase_failed"
                    else "restore_failed",
                    attrs
                )
            )
        }
        selectedProduct = null
    }

    /**
     * Only PURCHASED entries count, so a list holding only other states returns before the
     * preference changes. Each unacknowledged completed purchase is then acknowledged.
     */
    private fun payComplete(purchases: List<Purchase>) {
        val completedPurchases = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        if (completedPurchases.isEmpty()) return

        preferences.setHasPurchases(true)

        fun logAcknowledgeResult(result: BillingResult) {
            when (result.responseCode) {
                BillingResponseCode.OK -> {}
                else -> {
                    Log.w("purchaseAcknowledge", "Acknowledge failed")
                }
            }
        }

        // The acknowledge calls are not awaited; their results arrive later in
        // logAcknowledgeResult, which only logs failures.
        launch(coroutineContext) {
            completedPurchases.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                    billingClientLazy.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        ::logAcknowledgeResult
                    )
                }
            }
        }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // An OK code with no purchases counts as an error and clears the stored
                // has-purchases flag.
                if (purchases.isNullOrEmpty()) {
                    billingResultState.value = PurchaseStatus.ERROR
                    preferences.setHasPurchases(false)
                } else {
                    billingResultState.value = PurchaseStatus.SUCCESS
                    payComplete(purchases)
                }
            }

            BillingResponseCode.USER_CANCELED -> {
                billingResultState.value = PurchaseStatus.CANCELLED
            }

            else -> {
                billingResultState.value = PurchaseStatus.ERROR
            }
        }

        // Called for every callback, but it logs only while buildPurchaseResult has left a product
        // selected.
        emitPurchaseEvent(
            PurchaseAction.PURCHASE,
            purchases,
            billingResult
        )
    }


    /**
     * SUBS maps to SUBSCRIPTION and any other billing type to LIFETIME, so CONSUMABLE requests
     * match neither query. Only the first matching id is queried: with requests A and B both
     * SUBSCRIPTION, the SUBS query asks only for A.
     */
    private suspend fun queryProductsOfType(
        products: List<PurchaseRequest>,
        billingType: String
    ): ProductDetailsResult {
        val productType =
            if (billingType == BillingClient.ProductType.SUBS) ProductType.SUBSCRIPTION else ProductType.LIFETIME
        val productIds = products.filter {
            it.productType == productType
        }.map { it.productId }.firstOrNull()

        val productParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productIds ?: "")
                    .setProductType(billingType)
                    .build()
            )
        ).build()

        return billingClientLazy.queryProductDetails(productParams)
    }

    /**
     * Subscriptions are queried before in-app products, one after the other, and a null details
     * list counts as empty.
     */
    private suspend fun queryProducts(products: List<PurchaseRequest>) {
        val subscriptionResult =
            queryProductsOfType(products, BillingClient.ProductType.SUBS)
        val inAppResult =
            queryProductsOfType(products, BillingClient.ProductType.INAPP)

        productDetailsMap.run {
            clear()
            putAll(subscriptionResult.productDetailsList?.associateBy { it.productId }.orEmpty())
            putAll(inAppResult.productDetailsList?.associateBy { it.productId }.orEmpty())
        }
    }


    /**
     * Combines in-app and subscription purchases. If any is PURCHASED, it acknowledges them, logs
     * a restore event and returns Active. Otherwise it clears the flag and returns NoPurchases.
     */
    private suspend fun queryRestorePurchase(): PurchaseResult {

        val inAppPurchases = billingClientLazy.queryPurchasesAsync(
            BillingClient.ProductType.INAPP
        )

        val subscriptionPurchases =
            billingClientLazy.queryPurchasesAsync(
                BillingClient.ProductType.SUBS
            )

        val allPurchases = mutableListOf<Purchase>().apply {
            addAll(
                inAppPurchases.purchasesList
            )
            addAll(
                subscriptionPurchases.purchasesList
            )
        }

        val noPurchases = allPurchases.none {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        return if (!noPurchases) {
            payComplete(allPurchases)

            if (allPurchases.isNotEmpty()) {

                // Builds an OK result so emitPurchaseEvent logs "purchase_restore"; it logs only
                // if a purchase left selectedProduct set.
                val result = BillingResult.newBuilder()
                    .setResponseCode(BillingResponseCode.OK)
                    .build()

                emitPurchaseEvent(
                    PurchaseAction.RESTORE,
                    allPurchases,
                    result
                )
            }

            PurchaseResult.Active
        } else {
            preferences.setHasPurchases(false)
            PurchaseResult.NoPurchases
        }
    }

    /**
     * Records the source and selected product before launching, so the later listener callback can
     * build event attributes. Active here means only that the flow launched with OK. The purchase
     * outcome comes separately through billingResultState.
     */
    private fun buildPurchaseResult(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        source: String,
    ): PurchaseResult {

        purchaseSource = source

        // Returns ProductNotFound when the id is absent, for example before queryProducts has
        // filled the map.
        val productDetails =
            productDetailsMap[purchaseRequest.productId] ?: return PurchaseResult.ProductNotFound

        this.selectedProduct = productDetails

        val offerToken = ProductDetailsHelper.offerToken(productDetails)


        // listOfNotNull turns a null offer token into an empty params list.
        val productDetailsParams = listOfNotNull(offerToken).map {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(it)
                .build()
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .build()

        // A NullPointerException from the launch becomes UnknownError, and selectedProduct stays
        // set in that case.
        val billingResult = try {
            billingClientLazy.launchBillingFlow(activity, billingFlowParams)
        } catch (ex: NullPointerException) {
            return PurchaseResult.UnknownError
        }

        return when (billingResult.responseCode) {
            BillingResponseCode.OK -> PurchaseResult.Active
            else -> PurchaseResult.Error(billingResult.responseCode)
        }

    }


    /**
     * Runs the restore query on the main dispatcher.
     */
    override suspend fun restorePurchases(): PurchaseResult =
        withContext(Dispatchers.Main) {
            queryRestorePurchase()
        }

    override suspend fun purchase(
        purchaseRequest: PurchaseRequest,
        source: String
    ): PurchaseResult {

        // Clears any earlier outcome, so a status left by a previous purchase is not read as this
        // one's.
        billingResultState.value = PurchaseStatus.NONE

        val connection = withTimeoutOrNull(5000L) {

            purchaseStateFlow
                .onEach {
                    // Starts a reconnect whenever the state is not Connected or the client reports
                    // it is not ready.
                    if (it != ConnectionState.Connected || !billingClientLazy.isReady) {
                        startConnection(false)
                    }
                }
                .filter { connectionResult -> connectionResult == ConnectionState.Connected }
                .take(1)

        } ?: return PurchaseResult.Unavailable

        // Launch the billing flow once connected and an activity is available,
        // then wait for the purchase listener to report the outcome
        return connection
            .combine(activityObserver.activityFlow().filterNotNull()) { _, activity -> activity }
            .map { activity -> activity as Activity }
            .map { activity -> buildPurchaseResult(activity, purchaseRequest, source) }
            .combine(billingResultState.filter { it != PurchaseStatus.NONE }) { result, purchaseStatus ->
                when (purchaseStatus) {
                    // NONE cannot arrive because the filter above drops it. SUCCESS passes through
                    // the launch result from buildPurchaseResult.
                    PurchaseStatus.NONE,
                    PurchaseStatus.SUCCESS -> result

                    // An error reported by the purchase listener overrides the launch result.
                    PurchaseStatus.ERROR -> PurchaseResult.UnknownError
                    PurchaseStatus.CANCELLED -> PurchaseResult.Cancelled
                }
            }.firstOrNull() ?: PurchaseResult.Unavailable
    }

    /**
     * If no products are loaded, it waits up to 5 s for tryReconnect, which reruns initAction to
     * reload them. It then maps each entry, using the details' toString as the description and
     * toProductType for the type.
     */
    override suspend fun getProductsInfo(): List<ProductInfo> {

        if (productDetailsMap.isEmpty()) {
            tryReconnect()
        }

        return productDetailsMap.map { (id, productDetail) ->
            ProductInfo(
                productId = id,
                description = productDetail.toString(),
                formattedPrice = ProductDetailsHelper.formattedPrice(productDetail),
                priceMicros = ProductDetailsHelper.priceMicros(productDetail),
                productType = toProductType(productDetail.productType),
                currency = ProductDetailsHelper.currencyCode(productDetail),
                recurringInfo = ProductDetailsHelper.recurringPrice(productDetail),
                introInfo = ProductDetailsHelper.introPrice(productDetail)
            )
        }
    }


    /**
     * NONE means no store outcome yet for the current purchase. The listener sets each of the
     * other values.
     */
    enum class PurchaseStatus {
        NONE,
        SUCCESS,
        ERROR,
        CANCELLED
    }

    /**
     * Selects whether emitPurchaseEvent uses purchase event names or restore event names.
     */
    private enum class PurchaseAction {
        PURCHASE,
        RESTORE
    }
}
