/*
 * Wraps the Play Billing client as a single instance for the whole process: it sells one-time
 * products and turns owned purchases into per-product unlocked flags. Building the instance
 * connects to the service and starts a collector. Once connected, owned "inapp" purchases are
 * queried. Both those query results and live purchase updates go through handlePurchases, which
 * acknowledges new purchases and records acknowledged ones in the PurchaseStore. Product details
 * from queryProductDetails feed productDetailsFlow and also pick which ids the collector watches
 * in the store, whose flags are republished as productStatesFlow.
 */
package app.billing2

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import galnonor.config.PriceConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class BillingManager private constructor(private val context: Context) {
    /**
     * Pending one-time purchases are allowed, and each purchase update from the Play service,
     * including results of launchPurchaseFlow, is routed to forwardPurchasesUpdate.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .enableAutoServiceReconnection()
        .setListener { billingResult, purchases -> forwardPurchasesUpdate(billingResult, purchases) }
        .build()


    /**
     * Null until queryProductDetails completes for the first time; only that method writes it.
     */
    private val mutableProductDetails = MutableStateFlow<List<ProductDetails>?>(null)
    val productDetailsFlow: StateFlow<List<ProductDetails>?> = mutableProductDetails

    /**
     * Holds the last owned-purchase list from a successful queryPurchases call; only
     * onQueriedPurchases writes it, and live purchase updates do not.
     */
    private val mutablePurchases = MutableStateFlow<List<Purchase>>( emptyList() )
    private val purchasesFlow: StateFlow<List<Purchase>> = mutablePurchases

    private val productCache = PurchaseStore(context)

    /**
     * This scope is never cancelled, so store writes and the collector launched here run for as
     * long as the instance lives.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Maps each product id to its purchased flag as read from the store rather than from Play.
     */
    private val mutableProductStates = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val productStatesFlow: StateFlow<Map<String, Boolean>> = mutableProductStates

    /**
     * connect returns before the service answers, so collection starts at once and first watches
     * only the fallback product id, because product details are still null.
     */
    init {
        connect()
        collectProductDetails()
    }

    /**
     * When already connected, this skips the handshake and only refreshes owned purchases;
     * otherwise the refresh waits for a successful setup callback, and a failed setup changes no
     * state.
     */
    fun connect() {
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d("bruce_billing", "Billing服务连接成功")
                        // 查询已购商品
                        queryPurchases()
                    }
                }
                
                override fun onBillingServiceDisconnected() {
                    Log.d("bruce_billing", "onBillingServiceDisconnected")
                }
            })
        } else {
            // 已经连接，直接查询已购商品
            queryPurchases()
        }
    }

    fun disconnect() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * 拉起商品支付
     *
     * @param productDetails 商品信息
     */
    fun launchPurchaseFlow(activity: Activity?, productDetails: ProductDetails) {
        // Returns without effect when the client is not connected or when activity is null; the
        // outcome of a launched flow arrives through the client listener, not as a return value.
        if (!billingClient.isReady) {
            return
        }

        //offerToken 从商品中获取
        var offerToken = productDetails.oneTimePurchaseOfferDetails?.offerToken ?: ""
        Log.d("bruce_billing", "launchBillingFlow商品类型：${productDetails.productType}")
        Log.d("bruce_billing", "launchBillingFlow商品信息：${productDetails.oneTimePurchaseOfferDetails}")
        Log.d("bruce_billing", "launchBillingFlow offerToken：${offerToken}")
        // The list has one entry, so each flow buys exactly one product.
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        ).build()

        activity?.let {
            val billingResult = billingClient.launchBillingFlow(activity, flowParams)
            Log.e("bruce_billing", "支付发起结果：code=" + billingResult.responseCode + ", message=" + billingResult.debugMessage)
        }
    }

    /**
     * collectLatest cancels the previous store subscription whenever a new product list is
     * published, so the watched ids follow the latest details; a null or empty list falls back to
     * the single configured id, so at least one flow is combined.
     */
    fun collectProductDetails() {
        scope.launch {
            mutableProductDetails.collectLatest { productList ->
                // Until the store has answered, the app's own product is watched, so a stored
                // purchase is surfaced offline too.
                val productIds = if (productList.isNullOrEmpty()) listOf(PriceConfig.getPRODUCT_ID_UNLOCK_PRO()) else productList.map { it.productId }
                val productFlows = productIds.map { productCache.observePurchased(it) }

                // Pairs each id with the latest flag of its flow, in productIds order; for example
                // ids [a, b] with flags [true, false] give {a=true, b=false}, and any later store
                // change re-emits the whole map.
                val productState =
                    combine(productFlows) { states ->
                        productIds.zip(states).toMap()
                    }

                productState.collectLatest {
                    mutableProductStates.value = it
                }
            }
        }
    }

    //查询支持的商品列表
    suspend fun queryProductDetails (
        productType: String,
        productIds: List<String>
    ) {
        //查询
        if (!billingClient.isReady) {
            // productDetailsFlow is left unchanged, so a query made before the connection finishes
            // has no effect and has to be repeated.
            return
        }

        // One call queries ids of a single product type.
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()
        //查询结果以监听器回调返回
        var result = suspendCancellableCoroutine<QueryProductDetailsResult> { cont ->
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                Log.d("bruce_billing", "queryProductDetails: ${productDetailsList.productDetailsList}")
                // The caller stays suspended until this callback fires, so the function returns
                // only after the store has answered.
                cont.resume(productDetailsList)
            }
        }
        // Publishing here restarts the collector in collectProductDetails with the new ids.
        mutableProductDetails.value = result.productDetailsList
    }


    //查询用户购买信息
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.d("bruce_billing", "Billing服务未就绪，无法查询已购商品")
            return
        }
        
        // Only one-time products are queried, matching enableOneTimeProducts on the client;
        // subscription purchases are not returned by this query.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp") //查询一次性商品购买信息
            .build()
        
        billingClient.queryPurchasesAsync(
            queryPurchasesParams
        ) { billingResult, purchases ->
            onQueriedPurchases(billingResult, purchases)
        }
    }
    
    private fun onQueriedPurchases(billingResult: BillingResult, purchases: List<Purchase>) {
        // On failure the previous purchase list and the store flags are kept.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("bruce_billing", "查询到已购商品数量：${purchases.size}, ${purchases.joinToString { "${it.products.firstOrNull() ?: ""}" }}")
            mutablePurchases.value = purchases
            // 处理查询到的购买记录
            handlePurchases(billingResult, purchases)
        } else {
            Log.e("bruce_billing", "查询已购商品失败：${billingResult.debugMessage}")
        }
    }

    //购买信息返回回调 购买流程第一步处理
    fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d("bruce_billing", "handlePurchases: ${billingResult}")
        // A null or empty list, or any non-OK code such as a user cancel, grants nothing.
        if ( billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && !purchases.isNullOrEmpty() ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    //purchase 有效性判断 处理购买结果 处理主流程第二步 确认 第三步 发放货物
    fun handlePurchase(purchase: Purchase) {
        // Pending purchases are skipped here; they are handled once a later update or query
        // reports them as PURCHASED.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }

        // New purchases are granted only after Play confirms the acknowledgement in
        // onAcknowledged, while already acknowledged ones, as returned by later queries, are
        // granted directly below.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                onAcknowledged(purchase, billingResult)
            }
        } else {
            // Grant entitlement to the user.
            scope.launch {
                // A purchase can cover several product ids, and each of them is marked purchased.
                purchase.products.forEach {
                    productCache.setPurchased(it, true)
                }
            }
        }

    }

    // 确认购买结果回调
    private fun onAcknowledged(
        purchase: Purchase,
        billingResult: BillingResult
    ) {
        // When acknowledgement fails nothing is stored, and the purchase stays unacknowledged for
        // the next query or update to retry.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Grant entitlement to the user.
            scope.launch {
                purchase.products.forEach {
                    productCache.setPurchased(it, true)
                }
            }

            // The follow-up query returns this purchase as acknowledged, so it takes the else
            // branch of handlePurchase and is written to the store again.
            Log.d("bruce_billing", "handlePurchase: ${purchase.purchaseToken}")
            //这里刷新一次
            queryPurchases()
        }
    }

    companion object {
        //单例模式
        @Volatile
        private var INSTANCE: BillingManager? = null

        /**
         * Uses double-checked locking: the volatile read skips the lock once the instance is set,
         * and the second check inside synchronized stops two threads from each building a client.
         * The application context is kept, so no Activity is held by the instance.
         */
        fun getInstance(context: Context): BillingManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingManager(context.applicationContext)
                    .also { INSTANCE = it }
            }
        }

        // The same instance under the names the membership sheet and the application call.
        fun instance(context: Context): BillingManager = getInstance(context)

        /**
         * Forces construction, which connects and starts collecting, without using the returned
         * instance.
         */
        fun init(context: Context) {
            getInstance(context)
        }
    }
    
    /**
     * Live purchase results take the same path as queried ones here, but they do not update the
     * purchase list.
     */
    private fun forwardPurchasesUpdate(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        handlePurchases(billingResult, purchases)
    }
}
