;; Raises user-facing ex-info errors tagged :user-error, with an exit code that is 1 unless the
;; caller's map supplies another.
(ns ixravan.devtools.errors)

(defn throw-at-user
  ([msg] (throw-at-user msg {}))
  ([msg map] (throw (ex-info msg (merge {:type :user-error :exit-code 1} map)))))

(def ^:private exit-codes {:success 0 :unexpected-error 1 :validation-error 2})

(defn throw-at-user-with-code [msg code]
  (throw-at-user msg {:exit-code (exit-codes code)}))
