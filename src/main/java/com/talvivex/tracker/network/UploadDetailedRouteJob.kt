/*
 * Streams the locally stored route diffs to the server as Route messages and deletes them once the
 * server completes the call. beforeStart keeps the request stream, so send works only after the
 * call has started. send loads every row, parses each stored payload into a Route and closes the
 * stream, and onCompleted then deletes the rows that were loaded.
 */
package com.talvivex.tracker.network

import com.google.protobuf.InvalidProtocolBufferException
import com.talvivex.proto.protocol.DoneResponse
import com.talvivex.proto.protocol.Route
import com.talvivex.tracker.location.detailed.DiffRouteDao
import com.talvivex.tracker.location.detailed.DiffRouteEntity
import com.talvivex.tracker.log.IneTrackerLogger
import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver
import javax.inject.Inject

class UploadDetailedRouteJob @Inject constructor(private val ineTrackerLogger: IneTrackerLogger,
                                                  private val routeDao: DiffRouteDao) : ClientResponseObserver<Route, DoneResponse> {

    /**
     * Null until beforeStart runs, and while it is null the safe calls in send stream nothing.
     */
    private var requestStream: ClientCallStreamObserver<Route>? = null
    private var routes : List<DiffRouteEntity>? = null

    override fun beforeStart(requestStream: ClientCallStreamObserver<Route>) {
        this.requestStream = requestStream
    }

    override fun onNext(value: DoneResponse) {
        ineTrackerLogger.logD("PROTOCOL", "Uploading detailed route : " + value)
    }

    override fun onError(t: Throwable) {
        // Rows are not deleted on failure, so the same diffs are sent again by a later job.
        NyomErrorHandler(ineTrackerLogger).handleException("Upload detailed route failed", t)
    }

    override fun onCompleted() {
        ineTrackerLogger.logD("PROTOCOL", "Upload detailed route onCompleted")
        // Deletes only the list captured by send, so rows saved after loadAll stay for the next
        // upload, and if send never ran, nothing is deleted.
        routeDao.delete(routes ?: listOf())
    }

    @Throws(InvalidProtocolBufferException::class)
    fun send() {
        routes = routeDao.loadAll()
        routes?.forEach { route : DiffRouteEntity -> requestStream?.onNext(Route.parseFrom(route.route)) }
        requestStream?.onCompleted()
    }
}
