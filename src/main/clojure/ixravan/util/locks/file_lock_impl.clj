;; Helpers behind the file lock: turning a File, String or Path into a Path, opening a channel on
;; it, and building the AutoCloseable returned to lock holders. That closeable first closes the
;; SyncFileLock and then unlocks the StampedLock stamp, and it is wrapped so repeated closes act
;; once. The state check is meant to run before the file lock is managed.
(ns ^{:doc "Implementation namespace for file based locking. The challenge with FileLock is that only a
  single thread can hold if for a particular file in a specific JVM. This requires complex synchronization.

  We use stamped lock to enforce the rule of many readers and single writer, but we also use normal synchronized
  mechanism to make sure only a single thread is within the critical section of managing the FileLock.

  This lock also means that all thread block while file lock is being acquired, so even if a shared lock
  is requested, all such threads will wait for one of them to finish acquiring shared lock on the file.

  This critical section locking is made on the SyncFileLock instance, so to make this whole thing work correctly
  SyncFileLock instance needs to be a singleton within the JVM per file. It is best that these locks are only
  acquired via the appropriate functions in ixravan.util.locks"}
  ixravan.util.locks.file-lock-impl
  (:import (java.nio.channels FileChannel FileLock)
           (java.nio.file OpenOption StandardOpenOption Path Paths)
           (java.io File)
           (java.lang AutoCloseable)
           (java.util.concurrent.locks StampedLock)
           (java.util.concurrent.atomic AtomicBoolean)))

(defn ^Path ->path
  [f]
  ;; condp has no default clause, so any other argument type throws IllegalArgumentException.
  (condp instance? f
    Path f
    String (Paths/get f (make-array String 0))
    File (.toPath ^File f)))

(defn ^FileChannel file-channel
  "Takes File, String or Path and returns a file channel."
  [f]
  (FileChannel/open (->path f)
                    ;; CREATE lets locking a file that does not exist yet succeed, and WRITE is
                    ;; needed for exclusive FileLocks on the channel.
                    (into-array OpenOption [StandardOpenOption/CREATE
                                            StandardOpenOption/READ
                                            StandardOpenOption/WRITE])))

(defn closeable-delegate
  "Wraps another closeable with semantics of only one close call happening, not matter how
  many concurrent invocations happen. This is needed so that holders count is only decreased
   by one event if a particular closeable is called many times."
  [^AutoCloseable closeable]
  ;; compareAndSet lets only the first caller, even among concurrent ones, reach the wrapped close.
  (let [open? (AtomicBoolean. true)]
    (reify AutoCloseable
      (close [_]
        (when (.compareAndSet open? true false)
          (.close closeable)))

      ;;this is only a second line of defense. its bad idea to rely on this
      (finalize [this]
        ;; A second close here is a no-op once the flag is false.
        (.close this)))))

(defn file-lock-autocloseable
  "A combined AutoCloseable for SyncFileLock"
  [sync-file-lock stamped-lock stamp]
  (closeable-delegate
    (reify AutoCloseable
      (close [_]
        ;; The file-lock side is released while the stamp is still held, and only afterwards is the
        ;; StampedLock unlocked.
        (.close ^AutoCloseable sync-file-lock)
        (.unlock ^StampedLock stamped-lock stamp)))))

(defn assert-lock-state
  "Given the current lock (possibly nil) and desired exclusivity and current holder-count,
  throws exception if we're in inconsistent state. In short when the block is entered, our file lock should be
  nil (our JVM doesn't hold it) or we hold a shared lock already, any other state
  is wrong.

  If file lock is missing, then holder-count should be 0 and vice-versa."
  [^FileLock file-lock shared? holder-count]
  ;; The allowed pairs are a nil lock, or a shared request while a shared lock is held ([true
  ;; true]). Requesting exclusive while holding shared ([false true]) throws.
  (when (#{[false true]
           [true false]
           [false false]} [shared? (if (nil? file-lock) nil (.isShared file-lock))])
    (throw (ex-info "Invalid lock state."
                    {:lock-attempt-shared? shared?
                     :lock-actual-shared? (.isShared file-lock)})))
  ;; Example: a shared lock with holder-count 0 throws, as does a nil lock with count 2.
  (when-not (= (some? file-lock) (pos-int? holder-count))
    (throw (ex-info "Invalid lock state" {:lock        file-lock
                                          :holder-count holder-count}))))
