/*
 * Pairs a fresh tracker on the stub server and sends one nyomage for it over a gRPC Nyom stream to
 * the gateway port. It then asks ApiManager for today's segments and journal through the API
 * address and checks what SharedCache holds afterwards. The data is a drive of ten 10-second steps
 * north, a five-minute stop and one SOS event. It must come back as a driving and a waiting
 * segment, the drive's distance and duration in the journal stats, and the SOS event. A second
 * test expects the UNAUTHORIZED error id for a wrong secret.
 */
package com.talvivex.simpleclient.util.api

import android.app.Application
import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.core.executor.AwaitedCallback.Companion.call
import com.talvivex.core.executor.gen.SegmentType
import com.talvivex.proto.incomingnyom.EventsOuterClass.Events
import com.talvivex.proto.incomingnyom.LocationOuterClass.Location
import com.talvivex.proto.protocol.NyomIoGrpc
import com.talvivex.proto.protocol.Nyomage
import com.talvivex.proto.protocol.ServerPushMessage
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.util.DateTimeUtils
import com.talvivex.simpleclient.util.SharedCache
import com.talvivex.testutil.TestServer
import com.talvivex.tracker.Consts
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder
import io.grpc.stub.StreamObserver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** ApiManager against the API stand-in, with what a tracker sent through the gateway stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiManagerTest {

    private val server = TestServer.get()
    private val tracker = server.state.newTracker("History")
    private val nativeId = "history-${System.nanoTime()}"

    @Before
    fun pairTrackerAndPointAtApi() {
        // Redeems a new pairing code for this tracker under the unique native id, so that id and
        // tracker.secret belong together in the calls below.
        server.state.pair(server.state.newPairingCode(tracker), nativeId, null, null)
        // AndroidCommandExecutor is reached through its shared instance, so its server address is
        // set again before each test.
        AndroidCommandExecutor.instance.setServerAddress(Flavor.apiAddress)
    }

    /** Sends one nyomage on the tracker's own Nyom stream, as the tracker does, and waits for its acknowledgement. */
    private fun sendToGateway(data: Nyomage) {
        val channel = NettyChannelBuilder.forAddress(Flavor.serverAddress, Flavor.gatewayPort).build()
        val acks = LinkedBlockingQueue<Int>()
        val requests = NyomIoGrpc.newStub(channel).nyom(object : StreamObserver<ServerPushMessage> {
            override fun onNext(message: ServerPushMessage) { acks.add(message.nyomageResponseSeqNum) }
            // An error is queued as -1, so a waiting poll fails its comparison at once instead of
            // running out its ten seconds.
            override fun onError(t: Throwable) { acks.add(-1) }
            override fun onCompleted() {}
        })
        // The first message carries only the id and the secret, and it must be acknowledged with
        // sequence number 0 before the data is sent.
        requests.onNext(Nyomage.newBuilder().setNativeId(nativeId).setSecret(tracker.secret).build())
        assertEquals(0, acks.poll(10, TimeUnit.SECONDS))
        requests.onNext(data)
        assertEquals(data.seqNum, acks.poll(10, TimeUnit.SECONDS))
        requests.onCompleted()
        channel.shutdownNow()
    }

    /**
     * Latitude is an integer in units of 1e-5 degrees, so 4700000 is 47.0 and 4701000 is 47.01,
     * the value asserted for the drive's end.
     */
    private fun fix(time: Long, latE5: Int) = Location.newBuilder().setTimestamp(time).setLat(latE5).setLon(1900000).build()

    @Test
    fun todaysDriveAndStopComeBackAsDrivingAndWaitingSegmentsWithTheJournalsDistance() {
        // Taking the later of midnight and thirty minutes ago keeps the first fix from falling
        // before today's start.
        val start = maxOf(DateTimeUtils.getStartOfDay(Date()).time, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30))
        val data = Nyomage.newBuilder().setSeqNum(1)
        // A drive north: 111 m every 10 s for 100 s, then a stop of five minutes at its end.
        for (i in 0..10) data.addLocation(fix(start + i * 10_000L, 4700000 + i * 100))
        // Five fixes one minute apart, at 160 s to 400 s, all at the drive's last latitude, make
        // up the stop.
        for (i in 1..5) data.addLocation(fix(start + 100_000L + i * 60_000L, 4701000))
        data.addEvents(Events.newBuilder().setTimestamp(start + 200_000L).setSos(true))
        sendToGateway(data.build())

        val result = call<Int> { ApiManager.instance.getSegmentsAndJournalForToday(nativeId, tracker.secret, it) }
        assertEquals(2, result.result)
        val segments = SharedCache.instance.getTodaySegmentsForDevice(nativeId)!!
        assertEquals(listOf(SegmentType.DRIVING, SegmentType.WAITING), segments.map { it.type })
        assertEquals(47.01, segments[0].stopLat!!, 1e-9)
        // The drive ends at 100 s and the last stop fix is at 400 s, which gives 300,000 ms
        // between the two segments' stop times.
        assertEquals(300_000.0, segments[1].stop - segments[0].stop, 0.0)
        val stat = SharedCache.instance.getTodayJournalForDevice(nativeId)!!.getJournalDays()[0].getSegmentListStat()
        // Ten steps of 0.001 degrees of latitude come to about 1.1 km over the 100,000 ms from the
        // first fix to the last moving one.
        assertEquals("1.1 km", stat.fullDriveDistanceString)
        assertEquals(100_000.0, stat.fullDriveDuration, 0.0)
        assertEquals(listOf("SOS"), SharedCache.instance.getTodayEventsForDevice(nativeId)!!.map { it.name })
    }

    @Test
    fun wrongSecretFailsUnauthorized() {
        val result = call<Int> { ApiManager.instance.getSegmentsAndJournalForToday(nativeId, "not-the-secret", it) }
        // The same data is requested with a secret that does not match the paired one, so no
        // segments are expected, only the error id.
        assertEquals(Consts.ErrorCodes.UNAUTHORIZED, result.errorId)
    }
}
