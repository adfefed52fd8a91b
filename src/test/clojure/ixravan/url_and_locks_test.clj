(ns ixravan.url-and-locks-test
  (:require [clojure.test :refer [deftest is testing]]
            [ixravan.url.url-utils :as url]
            [ixravan.util.locks.file-lock-impl :as lock])
  (:import (java.io File)
           (java.lang AutoCloseable)
           (java.util.concurrent.locks StampedLock)))

(deftest repository-urls
  (testing "https with credentials, and masking them"
    (is (= {:host "github.com" :owner-login "acme" :repo-slug "tool" :provider-id :github
            :url "https://bob:secret@github.com/acme/tool.git" :external-id nil}
           (url/repo-url->repo-info* "https://bob:secret@github.com/acme/tool.git" true)))
    (is (= "https://***@github.com/acme/tool.git"
           (url/mask-credentials "https://bob:secret@github.com/acme/tool.git")))
    (is (= "not a uri" (url/mask-credentials "not a uri"))))
  (testing "ssh, unknown host, and the Gerrit /a/ prefix"
    (is (= "gitlab.com/group/sub/proj" (url/repo-url->repo-id "git@gitlab.com:group/sub/proj.git")))
    (is (= {:owner-login "team" :provider-id :other}
           (select-keys (url/repo-url->repo-info* "https://gerrit.example.org/a/team/app" false)
                        [:owner-login :provider-id]))))
  (testing "url-encoded Azure parts are decoded"
    (is (= {:host "dev.azure.com" :owner "my org" :project "big project" :repo "the repo" :tfs? false}
           (url/azure-url->parts "https://dev.azure.com/my%20org/big%20project/_git/the%20repo"))))
  (testing "cloud-only refuses other hosts, and the throwing form throws"
    (is (nil? (url/repo-url->repo-info* "https://git.example.org/a/b" true)))
    (is (thrown? clojure.lang.ExceptionInfo (url/repo-url->parts "nonsense")))))

(deftest file-lock-helpers
  (let [f (File/createTempFile "lock" ".tmp")
        closes (atom 0)]
    (.delete f)
    (testing "a channel is opened on a path that doesn't exist yet"
      (with-open [ch (lock/file-channel (.getPath f))]
        (is (.isOpen ch)))
      (is (.exists f))
      (is (= (.toPath f) (lock/->path f) (lock/->path (.toPath f)))))
    (testing "the combined closeable closes once and unlocks the stamp"
      (let [stamped (StampedLock.)
            closeable (lock/file-lock-autocloseable
                        (reify AutoCloseable (close [_] (swap! closes inc)))
                        stamped (.writeLock stamped))]
        (.close closeable)
        (.close closeable)
        (is (= 1 @closes))
        (is (not (.isWriteLocked stamped)))))
    (testing "lock state checks"
      (with-open [ch (lock/file-channel f)]
        (let [shared (.lock ch 0 Long/MAX_VALUE true)]
          (is (nil? (lock/assert-lock-state nil false 0)))
          (is (nil? (lock/assert-lock-state shared true 1)))
          (is (thrown? clojure.lang.ExceptionInfo (lock/assert-lock-state shared false 1)))
          (is (thrown? clojure.lang.ExceptionInfo (lock/assert-lock-state shared true 0)))
          (is (thrown? clojure.lang.ExceptionInfo (lock/assert-lock-state nil false 2))))))
    (.delete f)))
