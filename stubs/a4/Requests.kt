// Stand-in for the work plugin's messages: one-off and periodic requests, their parts and enums.
package a4

enum class BackoffPolicy { EXPONENTIAL, LINEAR }

enum class ExistingWorkPolicy { APPEND, KEEP, REPLACE, APPEND_OR_REPLACE }

enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

enum class PeriodicPolicy { KEEP, REPLACE, UPDATE }

class Backoff(@JvmField val a_3: BackoffPolicy?, @JvmField val b: Long?)

class Constraints(
    @JvmField val a: String? = null,
    @JvmField val b: Boolean? = null,
    @JvmField val c: Boolean? = null,
    @JvmField val d: Boolean? = null,
    @JvmField val e: Boolean? = null
)

class n_2(
    @JvmField val a_3: String,
    @JvmField val b: String,
    @JvmField val c: Map<String?, Any?>? = null,
    @JvmField val d: Long? = null,
    @JvmField val e: Constraints? = null,
    @JvmField val f: Backoff? = null,
    @JvmField val g: String? = null,
    @JvmField val h: ExistingWorkPolicy? = null,
    @JvmField val i: OutOfQuotaPolicy? = null,
    @JvmField val j: String? = null,
    @JvmField val k: Boolean? = null
)

class p_2(
    @JvmField val a_3: String,
    @JvmField val b: String,
    @JvmField val c: Long,
    @JvmField val d: Long? = null,
    @JvmField val e: Map<String?, Any?>? = null,
    @JvmField val f: Long? = null,
    @JvmField val g: Constraints? = null,
    @JvmField val h: Backoff? = null,
    @JvmField val i: String? = null,
    @JvmField val j: PeriodicPolicy? = null,
    @JvmField val k: String? = null
)
