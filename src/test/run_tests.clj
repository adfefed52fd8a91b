;; Test script for clojure-maven-plugin: runs the test namespaces that the plugin lists, writes a
;; JUnit XML report for each into the plugin's outputDir, prints each failure and how many tests
;; ran, and closes with the line "N passed, N failed", since the plugin's own script leaves those
;; counts empty.
(require '[clojure.test :as t] '[clojure.test.junit :as junit])

(def props (doto (java.util.Properties.) (.load (java.io.FileInputStream. (first *command-line-args*)))))
(def namespaces (for [[k v] props :when (.startsWith (str k) "ns.")] (symbol v)))
(def output-dir (doto (java.io.File. (str (.get props "outputDir"))) .mkdirs))
(def failed-tests (atom #{}))

(defn- run-with-report [ns]
  (with-open [writer (java.io.FileWriter. (java.io.File. output-dir (str "TEST-" ns ".xml")))]
    (binding [t/*test-out* writer]
      (junit/with-junit-output
        (binding [t/report (fn [{:keys [type expected actual] :as m}]
                             (junit/junit-report m)
                             (when (#{:fail :error} type)
                               (swap! failed-tests conj (first t/*testing-vars*))
                               (println (name type) "in" (t/testing-vars-str m) "expected:" (pr-str expected) "actual:" (pr-str actual))))]
          (t/run-tests ns))))))

(when-not *compile-files*
  (run! require namespaces)
  (let [{:keys [test pass fail error]} (apply merge-with + (map #(dissoc (run-with-report %) :type) namespaces))]
    (shutdown-agents)
    (println (str "Tests run: " test ", Assertions: " pass ", Failures: " fail ", Errors: " error))
    (println (str (- test (count @failed-tests)) " passed, " (count @failed-tests) " failed"))
    (System/exit (+ fail error))))
