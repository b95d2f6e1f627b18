/*
 * Queues OPI retail request processors and sends them one at a time as HTTPS POSTs from a
 * background daemon thread, then hands each outcome back to the caller. Senders add processors to
 * messageQueue under messageQueueLock and interrupt the worker to wake it. run() takes processors
 * in order and starts a RequestResponseThread for each network exchange. It then polls that
 * thread's Comms state until it finishes, times out or is cancelled, and stores the processor's
 * response or a ValidationException in the shared volatile response field. sendRequestGetResponse
 * polls that field. The sequenceNo and transactionNumber held here are combined into each
 * request's sequence number.
 */
package oracle.eftlink.opiretail.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSCore;

import oracle.eftlink.opiretail.OPIRetailCore;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.OPIRetailTransactionResponse;
import oracle.eftlink.opiretail.message.TransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * The constructor starts this thread, so the worker begins polling its queue as soon as an
 * instance is built.
 */
public class MessageHandler extends Thread implements OPIRetailMessageHandler {
	
//============================================== SETUP =========================================================
	
	private final static EPSLogger LOG = EPSLogger.getEPSLogger(MessageHandler.class);
	
	/**
	 * Set by casting the EPSCore given to the constructor, so any other core type fails with
	 * ClassCastException.
	 */
	protected OPIRetailCore core = null;

	/**
	 * COMMUNICATING means an exchange is in progress and IDLE means it ended normally.
	 * RequestResponseThread.interrupt() never overwrites the other three states.
	 */
	protected enum Comms {
		STATUS_IDLE, STATUS_COMMUNICATING, STATUS_COMMS_FAILURE, STATUS_TIMED_OUT, STATUS_CANCELLED
	}

	public static final int    SSL_DEFAULT_PORT          = 443;
	public static final String SSL_PROTOCOL              = "TLSv1.2";
	public static final int    DEFAULT_READ_RESPONSE_BUFFER = 1024;
	public static final boolean     DEFAULT_VALIDATE_MESSAGING = false;
	/**
	 * In seconds, because every timeout check compares whole seconds from TimeUnit.toSeconds.
	 */
	public static final long DEFAULT_REQUEST_RESPONSE_TIMEOUT = 120;
	/**
	 * Sent as the Content-Type header of every POST.
	 */
	public static final String CHARSET_UTF8 = "text/plain; charset=\"utf8\"";
	
	protected EPSEndpoint endpoint;
	
	/**
	 * The worker abandons a request after this many seconds, and a synchronous caller waits 5
	 * seconds longer.
	 */
	protected final long requestResponseTimeout;
	
	/**
	 * Passed to the request's getData and the response's setData on every exchange.
	 */
	protected final boolean validateXML;
	
	static {
		// Installs a TLSv1.2 socket factory as the JVM-wide default for HttpsURLConnection. The
		// null arguments make SSLContext use the default key and trust managers. If this fails,
		// the exception is ignored and the previous default factory stays in place.
		try {
			SSLContext sslContext = SSLContext.getInstance( SSL_PROTOCOL );
			sslContext.init( null, null, new SecureRandom() );
			HttpsURLConnection.setDefaultSSLSocketFactory( sslContext.getSocketFactory() );
		} catch ( Exception e ) {}
	}

//============================================ CALL ONCE =======================================================

	public MessageHandler( EPSCore core, EPSEndpoint endpoint ) {
		// Uses a 120 second timeout, no XML validation and a 1024 read buffer.
		this( core, endpoint, DEFAULT_REQUEST_RESPONSE_TIMEOUT, DEFAULT_VALIDATE_MESSAGING, DEFAULT_READ_RESPONSE_BUFFER );
	}
	
	public MessageHandler(EPSCore core, EPSEndpoint endpoint,long requestResponseTimeout, boolean validateXML, int readResponseBuffer) {
		this.core = (OPIRetailCore) core;
		this.endpoint = endpoint;
		this.requestResponseTimeout = requestResponseTimeout;
		this.validateXML = validateXML;
		this.readResponseBuffer = readResponseBuffer;
		setName( getClass().getSimpleName() );
		// As a daemon, the worker does not keep the JVM alive.
		setDaemon( true );
		start();
	}
	
	/**
	 * Field initialisers run before the constructor body, so the value passed to the constructor
	 * replaces this default.
	 */
	protected int readResponseBuffer = DEFAULT_READ_RESPONSE_BUFFER;

//============================================== ACCESSORS =====================================================
	
	protected List<OPIRetailMessageProcessor<?,?>> messageQueue = new ArrayList<OPIRetailMessageProcessor<?,?>>();
	/**
	 * Guards every add, remove and clear of messageQueue.
	 */
	protected final Object messageQueueLock = new Object();
	/**
	 * True while the worker is draining the queue. Senders interrupt the worker only when this is
	 * false, waking it from its 500 ms idle sleep; while busy, the drain loop picks up new entries
	 * by itself.
	 */
	protected volatile boolean busy = false;
	protected volatile boolean cancelled = false;
	protected volatile OPIRetailMessageProcessor<?,?> currentProcessor = null;
	/**
	 * Holds an OPIRetailResponse on success or a Throwable on failure, and null while no outcome
	 * is available yet.
	 */
	protected volatile Object response = null;
	/**
	 * Cycles through 1 to 99 and forms the last two digits of each request's sequence number.
	 */
	protected volatile long sequenceNo = 0;
	/**
	 * Zero means the sequence number has no prefix. It is reset to 0 after every request.
	 */
	protected volatile long transactionNumber = 0;
	
	@Override
	public boolean isBusy() {
		// True while requests are still queued or one is being processed.
		return messageQueue.size() > 0 || busy;
	}
	
	@Override
	public boolean isCancelled() {
		return cancelled;
	}
	
	@Override
	public void setCancelled( boolean cancelled ) {
		this.cancelled = cancelled;
	}
	
	@Override
	public OPIRetailMessageProcessor<?,?> getCurrentMessageProcessor() {
		return currentProcessor;
	}
	
	@Override
	public void setCurrentMessageProcessor( OPIRetailMessageProcessor<?,?> currentProcessor ) {
		this.currentProcessor = currentProcessor;
	}

	@Override
	public long getSequenceNo() {
		return sequenceNo;
	}
	
	@Override
	public void setSequenceNo(long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	@Override
	public long getTransactionNumber() {
		return transactionNumber;
	}
	
	@Override
	public void setTransactionNumber(long transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
	
//============================================== REQRESP =======================================================
	
	@Override
	public void sendRequestNoResponse( OPIRetailMessageProcessor<?,?> processor ) {
		synchronized ( messageQueueLock ) {
			messageQueue.add( processor );
			LOG.trace( getClass().getSimpleName() + ".sendRequestNoResponse: Queueing request: " + processor.getOPIRetailRequest() + ", Queue size is: " + messageQueue.size() );
		}
		// Wakes the idle worker so the request is sent without waiting out the rest of its 500 ms
		// sleep.
		if ( !busy ) interrupt();
	}
	
	@Override
	public synchronized OPIRetailResponse sendRequestGetResponse( OPIRetailMessageProcessor<?,?> processor ) throws ValidationException {
		// Cleared first so that an outcome left over from an earlier request is not returned. The
		// method is synchronized, so only one caller waits on response at a time.
		response = null;
		synchronized ( messageQueueLock ) {
			messageQueue.add( processor );
			LOG.trace( getClass().getSimpleName() + ".sendRequestGetResponse: Queueing request: " + processor.getOPIRetailRequest() + ", Queue size is: " + messageQueue.size() );
		}
		if ( !busy ) interrupt();
		boolean timedOut = false;
		// Whole seconds, matching the worker's own timing.
		long threadStartTime = TimeUnit.MILLISECONDS.toSeconds( System.currentTimeMillis() );
		LOG.trace( getClass().getSimpleName() + ".sendRequestGetResponse: Waiting for response for: " + processor.getOPIRetailRequest() );
		// Polls every 100 ms. With the default 120 s timeout it gives up once more than 125
		// seconds have elapsed, which leaves the worker time to record its own timeout exception
		// first.
		while ( !timedOut && response == null )
		{
			try {
				TimeUnit.MILLISECONDS.sleep( 100 );
			} catch ( InterruptedException ie ) {
				LOG.trace( getClass().getSimpleName() + ".sendRequestGetResponse: Wait interrupted while waiting for a response, continuing to wait until timeout, exception occurred: " + ie.getMessage() );
			}
			timedOut = TimeUnit.MILLISECONDS.toSeconds( System.currentTimeMillis() ) - threadStartTime > requestResponseTimeout + 5;
		}
		// A stored response is returned and a stored Throwable is thrown. If nothing arrived, the
		// error is logged and null is returned.
		if ( response instanceof OPIRetailResponse ) {
			LOG.trace( getClass().getSimpleName() + ".sendRequestGetResponse: Response populated, returning: " + response + " for request: " + processor.getOPIRetailRequest() );
			return (OPIRetailResponse) response;
		}
		else if ( response instanceof Throwable ) {
			LOG.trace( getClass().getSimpleName() + ".sendRequestGetResponse: Response populated with Exception, returning: " + response.getClass().getSimpleName() + " for request: " + processor.getOPIRetailRequest() );
			Throwable t = (Throwable) response;
			if ( t instanceof ValidationException ) throw (ValidationException) t;
			// Any Throwable other than a ValidationException is wrapped in one, so callers see a
			// single checked type.
			throw new ValidationException( getClass().getSimpleName(), "sendRequestGetResponse(OPIRetailRequest request)", t );
		}
		else {
			LOG.error( getClass().getSimpleName() + ".sendRequestGetResponse: Error occurred, response not populated for request: " + processor.getOPIRetailRequest() );
		}
		// Reached only when no outcome arrived, and resets the shared state so that the next
		// request starts clean.
		transactionNumber = 0L;
		cancelled = false;
		busy = false;
		return null;
	}
	
	@Override
	public void asyncSendRequestNoResponse( OPIRetailMessageProcessor<?,?> processor ) {
		LOG.trace( getClass().getSimpleName() + ".asyncSendRequestNoResponse: Queueing " + processor.getOPIRetailRequest() + " asynchronously" );
		// Each call runs on its own new thread, so the caller returns without waiting for the
		// queue lock.
		new Thread( () -> sendRequestNoResponse( processor ) ).start();
	}
	
	@Override
	public CompletableFuture<OPIRetailResponse> asyncSendRequestGetResponse( OPIRetailMessageProcessor<?,?> processor ) {
		LOG.trace( getClass().getSimpleName() + ".asyncSendRequestGetResponse: Queueing " + processor.getOPIRetailRequest() + " asynchronously, returning a future result" );
		// Runs on the common ForkJoinPool. The checked ValidationException is wrapped in a
		// CompletionException so it can leave the lambda.
		return CompletableFuture.supplyAsync( () -> {
			try {
				return sendRequestGetResponse( processor );
			} catch ( ValidationException ve ) { throw new CompletionException( ve ); }
		} ).exceptionally( completionException -> {
			if ( completionException.getCause() instanceof ValidationException ) {
				ValidationException ve = (ValidationException) completionException.getCause();
				if ( ve.getErrorCode() == ValidationException.E_TRANSACTION_CANCELLED )
					LOG.info( getClass().getSimpleName() + ".asyncSendRequestGetResponse.exceptionally: " + ve.getMessage() );
				else
					LOG.error( getClass().getSimpleName() + ".asyncSendRequestGetResponse.exceptionally: " + ve.getMessage() );
			}
			else LOG.error( getClass().getSimpleName() + ".asyncSendRequestGetResponse.exceptionally: " + completionException.getMessage() );
			return null;
		} );
	}
	
//---------------------------------------------- THREAD ----------------------------------------------------

	@Override
	public void run() {
		// Loops forever. The 500 ms sleep is the idle poll, and an interrupt from a sender ends it
		// early.
		while ( true ) {
			try {
				TimeUnit.MILLISECONDS.sleep( 500 );
			} catch ( InterruptedException ie ) {
				LOG.trace( getClass().getSimpleName() + ".run: Wait interrupted, processing request" );
			}
			// Keeps draining until the queue is empty or a cancel arrives. Each pass handles one
			// processor.
			while ( messageQueue.size() > 0 && !cancelled ) {
				busy = true;
				OPIRetailMessageProcessor<?,?> processor;
				synchronized ( messageQueueLock ) {
					processor = messageQueue.remove( 0 );
					setCurrentMessageProcessor( processor );
					LOG.trace( getClass().getSimpleName() + ".run: Sending request: " + processor.getOPIRetailRequest() + ", Queue size is: " + messageQueue.size() );
				}
				// Start time of this request in whole seconds, used for its timeout.
				long threadStartTime = TimeUnit.MILLISECONDS.toSeconds( System.currentTimeMillis() );
				RequestResponseThread requestResponseThread = new RequestResponseThread( processor );
				requestResponseThread.setName( getClass().getSimpleName() + "." + RequestResponseThread.class.getSimpleName() + "-" + requestResponseThread.getName() );
				requestResponseThread.start();
				try {
					boolean timedOut = false;
					// Polls every 100 ms until the request thread leaves COMMUNICATING, the
					// timeout passes or a cancel is requested.
					while ( !timedOut && !cancelled && requestResponseThread.getCommsState() == Comms.STATUS_COMMUNICATING ) {
						try {
							TimeUnit.MILLISECONDS.sleep( 100 );
						} catch ( InterruptedException ie ) {
							LOG.trace( getClass().getSimpleName() + ".run: Wait interrupted processing " + processor + ", Comms State is " + requestResponseThread.getCommsState() + ": " + ie.getMessage() );
						}
						// With a 120 s timeout, the loop stops once more than 120 whole seconds
						// have elapsed since the request started.
						timedOut = TimeUnit.MILLISECONDS.toSeconds( System.currentTimeMillis() ) - threadStartTime > requestResponseTimeout;
					}
					if ( timedOut ) {
						// Set before the request thread is interrupted, so that its cleanup keeps
						// TIMED_OUT instead of switching to IDLE.
						requestResponseThread.setCommsState( Comms.STATUS_TIMED_OUT );
						LOG.trace( getClass().getSimpleName() + ".run: Request timed out, setting Comms State to: " + Comms.STATUS_TIMED_OUT );
					}
					if ( cancelled ) {
						synchronized ( messageQueueLock ) {
							// A cancel also drops every request still waiting in the queue, not
							// just the one in progress.
							messageQueue.clear();
							LOG.trace( getClass().getSimpleName() + ".run: Cancelling request: " + processor.getOPIRetailRequest() + " - Queue cleared, Queue size is: " + messageQueue.size() );
						}
						requestResponseThread.setCommsState( Comms.STATUS_CANCELLED );
						LOG.trace( getClass().getSimpleName() + ".run: Request cancelled, setting Comms State to: " + Comms.STATUS_CANCELLED );
					}
				}
				finally {
					// If the request thread has not cleaned up yet, interrupting it closes its
					// streams and disconnects, which aborts any blocking read or write.
					if ( !requestResponseThread.interrupted ) {
						LOG.trace( getClass().getSimpleName() + ".run: RequestResponseThread still alive, destroying RequestResponseThread" );
						requestResponseThread.interrupt();
					}
					LOG.trace( getClass().getSimpleName() + ".run: Finished processing request, Comms State is " + requestResponseThread.getCommsState() );
					// Receive-only processors leave response untouched.
					if ( !processor.isReceiveOnly() ) {
						switch ( requestResponseThread.getCommsState() ) {
							case STATUS_IDLE:
								// IDLE means the exchange finished normally or was answered
								// locally, so the processor's own response is the result.
								response = processor.getOPIRetailResponse();
								break;
							case STATUS_COMMS_FAILURE:
								// The failure from the request thread is wrapped in a
								// ValidationException before being published.
								requestResponseThread.setException( new ValidationException( getClass().getSimpleName(), "run()", requestResponseThread.getException() ) );
								response = requestResponseThread.getException();
								break;
							case STATUS_TIMED_OUT:
								requestResponseThread.setException( new ValidationException( getClass().getSimpleName(),"run()", ValidationException.E_COMMS_TIMED_OUT, GeneralUtils.getTextReplaceParams( "The server timed out when attempting to perform request {0}", processor.getOPIRetailRequest().toString() ) ) );
								response = requestResponseThread.getException();
								break;
							case STATUS_CANCELLED:
								// If the response received before the cancel was an approved
								// transaction, the error carries that response and a
								// reversal-required code. Otherwise it is a plain cancellation.
								if ( (processor.getOPIRetailResponse() instanceof OPIRetailTransactionResponse) && MessageUtils.isApprovedTransaction( ((OPIRetailTransactionResponse) processor.getOPIRetailResponse()).getRespCode()) )
									requestResponseThread.setException( new ValidationException( getClass().getSimpleName(), "run()", ValidationException.E_TRANSACTION_CANCELLED_REVERSAL_REQUIRED,"Transaction cancelled. Original transaction was approved; reversing...", processor.getOPIRetailResponse() ) );
								else requestResponseThread.setException( new ValidationException( getClass().getSimpleName(), "run()", ValidationException.E_TRANSACTION_CANCELLED, "Transaction cancelled" ) );
								response = requestResponseThread.getException();
								break;
						}
						LOG.trace( getClass().getSimpleName() + ".run: Response set: "+ response + " for request: "+ processor.getOPIRetailRequest() );
					}
				}
				// Per-request state is reset, so a cancel applies only to the request that was
				// running when it arrived.
				cancelled = false;
				transactionNumber = 0L;
			}
			if ( cancelled ) {
				// Cancelled while no request was in progress: drop the queue and answer a caller still waiting
				synchronized ( messageQueueLock ) {
					messageQueue.clear();
				}
				// Only set if nothing is recorded, so an outcome just published by a finished
				// request is not replaced.
				if ( response == null )
					response = new ValidationException( getClass().getSimpleName(), "run()", ValidationException.E_TRANSACTION_CANCELLED, "Transaction cancelled" );
				cancelled = false;
			}
			// Cleared only after the queue has been drained, which makes the next sender interrupt
			// the idle worker again.
			busy = false;
		}
	}
	
//---------------------------------------------- THREAD ----------------------------------------------------
	
	protected class RequestResponseThread extends Thread {
		protected final OPIRetailMessageProcessor<?,?> processor;
		protected OutputStream os;
		protected InputStream is;
		protected HttpsURLConnection connection;
		protected volatile Exception exception = null;
		/**
		 * Set to COMMUNICATING in the constructor, so the worker's poll loop already sees the
		 * request as active before start() runs.
		 */
		protected volatile Comms state = Comms.STATUS_IDLE;
		/**
		 * True once cleanup has finished. Both the thread's own finally block and the worker check
		 * it to avoid a second cleanup.
		 */
		protected volatile boolean interrupted;
		
		public RequestResponseThread( OPIRetailMessageProcessor<?,?> processor ) {
			LOG.trace( getClass().getSimpleName() + ".RequestResponseThread: Creating new thread for: " + processor.getOPIRetailRequest() );
			this.processor = processor;
			interrupted = false;
			setDaemon( true );
			setCommsState( Comms.STATUS_COMMUNICATING );
		}
		
		public void run() {
			try {
				// Wraps after 99, so the next number is 01. With transactionNumber 57 and
				// sequenceNo 4, the request gets "5705"; with transactionNumber 0 it gets just
				// "05".
				if ( sequenceNo == 99 ) sequenceNo = 0;
				processor.getOPIRetailRequest().setSequenceNo( (transactionNumber==0 ? "" : transactionNumber) + String.format( "%02d", ++sequenceNo ) );
				// The serialised request is trimmed and encoded as UTF-8, and its byte length
				// becomes the fixed Content-Length.
				byte[] requestBytes = processor.getOPIRetailRequest().getData(validateXML).trim().getBytes( StandardCharsets.UTF_8 );
				// The request itself decides whether the primary or the secondary address and port
				// is used.
				URL url = endpoint.getURL(processor.getOPIRetailRequest().useSecondaryEPSAddressPort());
				LOG.trace( getClass().getSimpleName() + ".run: Creating connection to " + url.toString() );
				connection = (HttpsURLConnection) url.openConnection();
				
				connection.setRequestProperty( "Content-Type", CHARSET_UTF8 );
				// One connection per request; nothing is kept open between exchanges.
				connection.setRequestProperty( "Connection", "close" );
				connection.setRequestMethod( "POST" );
				connection.setDoInput( true );
				connection.setDoOutput( true );
				// Streams exactly requestBytes.length bytes with a Content-Length header instead
				// of buffering the body.
				connection.setFixedLengthStreamingMode( requestBytes.length );
				connection.connect();
				LOG.trace( getClass().getSimpleName() + ".run: Sending POST request to " + url.toString() );
				os = connection.getOutputStream();
				os.write(requestBytes);
				os.flush();
				
				/* HTTP 501: the server does not support this function, so answer a
				 * transaction request locally with a "Function Not Supported" response.*/
				if ( connection.getResponseCode() == 501 && processor.getOPIRetailResponse() instanceof OPIRetailTransactionResponse ) {
					processor.getOPIRetailResponse().setTransType( processor.getOPIRetailRequest().getTransType() );
					processor.getOPIRetailResponse().setSequenceNo( processor.getOPIRetailRequest().getSequenceNo() );
					((OPIRetailTransactionResponse) processor.getOPIRetailResponse()).setRespCode( TransactionResponse.FUNCTION_NOT_SUPPORTED );
					((OPIRetailTransactionResponse) processor.getOPIRetailResponse()).setRespText( "Function Not Supported" );
					((OPIRetailTransactionResponse) processor.getOPIRetailResponse()).setRrn( processor.getOPIRetailRequest().getSequenceNo() );
					// Returns before reading a body. The finally block then switches the state to
					// IDLE, so the worker publishes this locally built response.
					return;
				}
				
				// Reads the whole body as UTF-8 and rejoins its lines with the platform line
				// separator.
				StringBuilder receivedResponse = new StringBuilder();
				try ( 
					BufferedReader buffer = new BufferedReader( new InputStreamReader( connection.getInputStream(),StandardCharsets.UTF_8 ) ) )
						{ receivedResponse.append( buffer.lines().collect( Collectors.joining( System.lineSeparator() ) ) ); }
				LOG.trace( getClass().getSimpleName() + ".run: Response returned successfully" );
				// An empty body, or no response object to fill, is an error with the
				// E_OPI_RESPONSE_INVALID_NULL_OR_EMPTY code. The message depends on which of the
				// two cases occurred.
				if ( processor.getOPIRetailResponse() == null || receivedResponse.toString().isEmpty() ) {
					if ( receivedResponse.toString().isEmpty() )
						throw new ValidationException( getClass().getSimpleName(), "run()",ValidationException.E_OPI_RESPONSE_INVALID_NULL_OR_EMPTY,"OPI response invalid; truncated or empty, attempt reversal" );	
					else
						throw new ValidationException( getClass().getSimpleName(), "run()",ValidationException.E_OPI_RESPONSE_INVALID_NULL_OR_EMPTY,"OPI response returned null or empty, attempt reversal" );	
				}
				LOG.trace( getClass().getSimpleName() + ".run: Parsing response" );
				processor.getOPIRetailResponse().setData( receivedResponse.toString(), validateXML );
				// Both sequence numbers are compared as numbers, so "05" matches "5". A
				// non-numeric value throws NumberFormatException, which the catch below turns into
				// a comms failure.
				long requestSequenceNo = Long.parseLong(processor.getOPIRetailRequest().getSequenceNo());
				long responseSequenceNo = Long.parseLong(processor.getOPIRetailResponse().getSequenceNo());
				if ( responseSequenceNo != requestSequenceNo )
					throw new ValidationException( getClass().getSimpleName(), "run()", GeneralUtils.getTextReplaceParams("Sequence no mismatch in response, found {0}, expected {1}", processor.getOPIRetailResponse().getSequenceNo(), String.valueOf(requestSequenceNo) ) );
			}
			catch ( IOException | ValidationException | RuntimeException e ) {
				LOG.trace( getClass().getSimpleName() + ".run: Caught Exception " + e.getMessage() );
				// Only COMMUNICATING becomes COMMS_FAILURE, so a timeout or cancel already set by
				// the worker is kept. The exception is recorded in every case.
				if ( ! interrupted && getCommsState() == Comms.STATUS_COMMUNICATING )
					setCommsState( Comms.STATUS_COMMS_FAILURE );
				setException( e );
			}
			finally {
				LOG.trace( getClass().getSimpleName() + ".run: Finalizing thread" );
				// Cleans up on both success and failure. On success this moves the state from
				// COMMUNICATING to IDLE, which ends the worker's poll loop.
				if ( ! interrupted )
					interrupt();
			}
		}

		/**
		 * Called by this thread at the end of run() or by the worker on timeout or cancel. It
		 * closes the streams and the connection, settles the Comms state, and only then sets the
		 * real thread interrupt flag.
		 */
		public void interrupt() {
			try {
				LOG.trace( getClass().getSimpleName() + ".interrupt: Cleaning thread" );
				if ( os != null ) {
					try {
						LOG.trace( getClass().getSimpleName() + ".interrupt: Closing OutputStream" );
						os.close();
						os = null;
					} catch ( IOException ioe ) {}
				}
				if ( is != null ) {
					try {
						LOG.trace( getClass().getSimpleName() + ".interrupt: Closing InputStream" );
						is.close();
						is = null;
					} catch ( IOException ioe ) {}
				}
				if ( connection != null ) {
					LOG.trace( getClass().getSimpleName() + ".interrupt: Closing Connection" );
					connection.disconnect();
					connection = null;
				}
			}
			catch ( Exception e ) {
				LOG.error( getClass().getSimpleName() + ".interrupt: An error occurred while attempting to clean thread " + Thread.currentThread().getId() + "/" + Thread.currentThread().getName() + " : " + e );
			}
			finally {
				// The three terminal states are preserved. Any other state, normally
				// COMMUNICATING, becomes IDLE to signal a completed exchange.
				switch ( getCommsState() ) {
					case STATUS_COMMS_FAILURE:
					case STATUS_TIMED_OUT:
					case STATUS_CANCELLED:
						break;
					default:
						setCommsState( Comms.STATUS_IDLE );
						break;
				}
				LOG.trace( getClass().getSimpleName() + ".interrupt: Comms State set to " + getCommsState() );
				// Sets the Thread interrupt flag after the state is settled, and the interrupted
				// field only after that.
				super.interrupt();
				interrupted = true;
				LOG.trace( getClass().getSimpleName() + ".interrupt: Thread cleaned" );
			}
		}
		
		protected void setException( Exception exception ) {
			this.exception = exception;
		}
		
		public Exception getException() {
			return exception;
		}
		
		public Comms getCommsState() {
			return state;
		}
		
		public void setCommsState( Comms state ) {
			this.state = state;
		}
	}
}
